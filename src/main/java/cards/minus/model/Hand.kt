/*
 * Holds up to four cards played into one trick, each with a points value, and decides which card
 * wins it. addCard fills the slots in order and records each card's points. points asks
 * determineWinner for the winner and returns the points stored for that card's slot.
 * determineWinner prefers the highest trump from getBestTrump and otherwise takes the highest card
 * that follows the first card's suit, from getHighestCard. equals and hashCode compare the cards
 * and the trump but ignore the points, and clear empties the card slots so the hand can be reused.
 */
package cards.minus.model

import helpers.Logger

class Hand(
    var first: Card? = null,
    private var second: Card? = null,
    private var third: Card? = null,
    var fourth: Card? = null,
    val trump: String = "SPADE"
) {

    /**
     * Points recorded by addCard for each slot; cards passed in through the constructor leave
     * these null.
     */
    private var firstPoints: Int? = null
    private var secondPoints: Int? = null
    private var thirdPoints: Int? = null
    private var fourthPoints: Int? = null


    /**
     * Any trump beats every non-trump card; for example, with trump SPADE, first HEART 14 and
     * second SPADE 2 gives SPADE 2 as the winner.
     */
    private fun determineWinner(): Card {
        Logger.log("Hand", "winner hand = $this")
        var bestCard = getBestTrump()
        Logger.log("Hand", "winner best trump = $this")
        return if (bestCard != null) bestCard
        else {
            Logger.log("Hand", "winner best trump = ${getHighestCard()}")
            getHighestCard()
        }
    }

    /**
     * Requires first to be set, or the !! throws. Only cards of first's suit compete, and the
     * strict > means an equal value never replaces the current leader.
     */
    fun getHighestCard(): Card {
        val suit = first!!.suit

        // Keep track of the highest card
        var highestCard = first!!
        if (fourth?.suit == suit && fourth!!.value > highestCard.value) {
            highestCard = fourth!!
        }
        if (third?.suit == suit && third!!.value > highestCard.value) {
            highestCard = third!!
        }
        if (second?.suit == suit && second!!.value > highestCard.value) {
            highestCard = second!!
        }
        return highestCard
    }

    /**
     * Scans from fourth back to first with strict >, so among equal trump values the later-played
     * card is kept. Returns null when no card is trump.
     */
    fun getBestTrump(): Card? {


        // Variable to keep track of the current best trump card
        var bestTrumpCard: Card? = null

        // Check each card in order, starting from the fourth card
        if (fourth?.suit == trump) {
            Logger.log("Hand", "fourth trump")
            bestTrumpCard = fourth
        }
        // Check third card
        if (third?.suit == trump) {
            if (bestTrumpCard == null) {
                Logger.log("Hand", "third trump")
                bestTrumpCard = third
            } else if (third!!.value > bestTrumpCard.value) {
                Logger.log("Hand", "third trump with vale")
                bestTrumpCard = third
            }
        }
        // Check second card
        if (second?.suit == trump) {
            if (bestTrumpCard == null) {
                Logger.log("Hand", "second trump")
                bestTrumpCard = second
            } else if (second!!.value > bestTrumpCard.value) {
                Logger.log("Hand", "second trump with value")
                bestTrumpCard = second
            }
        }
        // Check first card
        if (first?.suit == trump) {
            if (bestTrumpCard == null) {
                Logger.log("Hand", "first trump")
                bestTrumpCard = first
            } else if (first!!.value > bestTrumpCard.value) {
                Logger.log("Hand", "first trump with value")
                bestTrumpCard = first
            }
        }
        Logger.log("Hand", "Best trump = $bestTrumpCard")
        return bestTrumpCard
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Hand) return false

        if (first != other.first) return false
        if (second != other.second) return false
        if (third != other.third) return false
        if (fourth != other.fourth) return false
        if (trump != other.trump) return false

        return true
    }

    /**
     * Matching uses Card equality in slot order, so identical cards resolve to the earlier slot.
     * Throws if that slot's points were never set through addCard.
     */
    val points: Int get() {
        var winner = determineWinner()
        val points = when {
            winner == first -> firstPoints
            winner == second -> secondPoints
            winner == third -> thirdPoints
            winner == fourth -> fourthPoints
            else -> null
        }
        return points!!
    }

    /**
     * The points fields are left unchanged; the next addCard for each slot overwrites them.
     */
    fun clear() {
        first = null
        second = null
        third = null
        fourth = null
    }

    /**
     * Combines exactly the fields that equals compares, so equal hands produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        result = 31 * result + (third?.hashCode() ?: 0)
        result = 31 * result + (fourth?.hashCode() ?: 0)
        result = 31 * result + trump.hashCode()
        return result
    }

    /**
     * Fills the first empty slot. Once all four slots are taken, the card and its points are only
     * logged and then dropped.
     */
    fun addCard(card: Card, points: Int) {
        if (first == null) {
            first = card
            firstPoints = points
        } else if (second == null) {
            second = card
            secondPoints = points
        } else if (third == null) {
            third = card
            thirdPoints = points
        } else if (fourth == null) {
            fourth = card
            fourthPoints = points
        } else Logger.log("Hand", "hand = $this")
    }

    override fun toString(): String {
        return "Hand(first=$first, second=$second, third=$third, fourth=$fourth, trump=$trump)"
    }
}
