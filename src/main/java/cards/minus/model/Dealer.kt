/*
 * Builds four seats and deals each a 13-card hand from a shuffled deck as soon as a Dealer is
 * constructed. During the early games the hands are ranked with ScoreCalculator and handed out
 * strongest first; later they go out in seat order. Every hand is sorted at the end.
 */
package cards.minus.model

import cards.minus.util.GameSettings
import helpers.Logger
import java.util.Collections

class Dealer {

    /**
     * Seat 0 uses player id 0, and the other three ids come from GameSettings.
     */
    var players: MutableList<PlayerCards> = ArrayList(4);

    init {
        players.add(PlayerCards(0, ArrayList(0), 0, 0))
        players.add(PlayerCards(GameSettings.getSecondPlayerId(), ArrayList(0), 0, 0))
        players.add(PlayerCards(GameSettings.getThirdPlayerId(), ArrayList(0), 0, 0))
        players.add(PlayerCards(GameSettings.getFourthPlayerId(), ArrayList(0), 0, 0))
        dealCards()

    }

    /**
     * Orders (seat, score) pairs by score, highest first.
     */
    class ScoreComparator : Comparator<Pair<Int, Int>> {
        override fun compare(a: Pair<Int, Int>, b: Pair<Int, Int>): Int {
            val a_score = a.second
            val b_score = b.second
            return b_score.compareTo(a_score);
        }
    }

    private fun dealCards() {
        // The deck list is shuffled in place and read sequentially, so it must hold at least 52
        // cards for 4 seats of 13.
        val shuffledDeck = Deck.INSTANCE.cards;
        Collections.shuffle(shuffledDeck);
        var card_cnt = 0
        var cardMap = HashMap<Int, ArrayList<Card>>();
        for (i in 0..players.size - 1) {
            cardMap[i] = ArrayList<Card>();
            for (j in 0..12) cardMap[i]!!.add(shuffledDeck[card_cnt++])
        }
        // the strongest hands go to the players in seat order
        if (GameSettings.getGoodGamesNumber() <= 4) {
           Logger.log("ttt", "session are ${GameSettings.getGoodGamesNumber()}")
            GameSettings.incrementGoodGames()
            val handScore = HashMap<Int,Int>();
            for ( cur_id in cardMap) {
                handScore.put(cur_id.key,ScoreCalculator.scoreHand("SPADE",cur_id.value))
            }
            // sortedWith is stable, so tied scores keep their map order, and because scoreHand
            // adds randomness the ranking is only approximate.
            val sorted_scores = handScore.toList().sortedWith(ScoreComparator())
            var idx = 0
            for(k in sorted_scores)
            {
                players[idx].cards=cardMap[k.first]!!
                idx++
            }
        } else {
            for (pairs in cardMap) players[pairs.key].cards = pairs.value
        }
        sortHands();
    }


    private fun sortHands() {
        players[0].sortCards();
        players[1].sortCards();
        players[2].sortCards()
        players[3].sortCards();
    }

}
