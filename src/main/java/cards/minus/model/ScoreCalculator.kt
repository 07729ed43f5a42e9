/*
 * Estimates how many tricks a hand can take. High cards add whole or fractional points, and trumps
 * left after the high ones add ruffing points against short side suits. The total is randomly
 * rounded, with a floor of 1.
 */
package cards.minus.model

import kotlin.math.floor

object ScoreCalculator {


    /**
     * For a singleton non-trump suit, one spare trump earns 1 point and two or more earn 2, using
     * that many; e.g. 3 spare trumps give (2, 1).
     */
    private fun countTrickPoints(trump:String,suit: String, cards_count: Int, trumps_count: Int):Pair<Int, Int>
    {
        var points = 0
        var trumps_left = trumps_count
        if (suit != trump) {
            if (cards_count <= 1) {
                if (trumps_count == 1) {
                    points = 1
                    trumps_left = 0
                } else if (trumps_count >= 2) {
                    points = 2
                    trumps_left = trumps_count - 2
                }
            }
        }
        return Pair(points,trumps_left)
    }

    fun scoreHand(trump: String, cards: List<Card>): Int {
        var points = 0.0
        var trumps_count = 0
        var cards_suit = mutableMapOf<String, Int>()
        var i = 0
        while (i < cards.size) {
            if (cards[i].value > 12) {
                points += 1
                if (cards[i].suit == trump) trumps_count--
            } else if (cards[i].value == 12) points += 0.5
            else if (cards[i].value == 11) points += 0.1

            if (cards_suit.containsKey(cards[i].suit)) cards_suit[cards[i].suit] =
                cards_suit[cards[i].suit]!! + 1
            else cards_suit[cards[i].suit] = 1

            i++
        }
        // trumps_count was lowered once per high trump, so adding the trump total leaves only the
        // lower trumps free for ruffing.
        if (cards_suit.containsKey(trump)) trumps_count += cards_suit[trump]!!

        val keys = cards_suit.keys.toList()
        for (j in 0..keys.size - 1) {
            val card_cnt: Int
            if (cards_suit.containsKey(keys[j])) card_cnt = cards_suit[keys[j]]!!
            else card_cnt = 0
            val trickPoints = countTrickPoints(trump,keys[j], card_cnt, trumps_count)
            trumps_count = trickPoints.second
            points +=  trickPoints.first
        }
        // Adding a random value in [0,1) before flooring rounds up with probability equal to the
        // fraction, so 2.6 becomes 3 sixty percent of the time.
        return floor(points + Math.random()).toInt().coerceAtLeast(1)
    }
}
