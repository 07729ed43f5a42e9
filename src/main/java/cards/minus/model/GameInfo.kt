/*
 * Holds the four seats and the trump suit, estimating each seat's tricks with ScoreCalculator on
 * creation. winningCard picks a card to lead by simulating, for each card in a seat's hand, the
 * trick the next three seats would play in reply.
 */
package cards.minus.model

import helpers.Logger

class GameInfo(var playersCards: List<PlayerCards>, var lastWinner: PlayerCards = playersCards[0], trump: String ="SPADE") {
    var trump: String = trump

    private val TAG = "GameInfo"

    init {
        // Each player's tricks is overwritten with a randomized estimate of that hand.
        for (player in playersCards) {
            player.tricks = ScoreCalculator.scoreHand(trump, player.cards)
        }
    }

    /**
     * Returns the first card whose simulated trick gives hand.points equal to the leader's seat;
     * otherwise the lowest-valued simulated card, or cards[0] when another seat has no cards.
     */
    fun winningCard(playerCards: PlayerCards): Card {
        var winCard = playerCards.cards[0]

        for (card in playerCards.cards) {
            val playerA = nextPlayer(playerCards)
            val playerB = nextPlayer(playerA)
            val playerC = nextPlayer(playerB)

            if (!playerA.cards.isEmpty() && !playerB.cards.isEmpty() && !playerC.cards.isEmpty()) {
                val hand = Hand()
                hand.addCard(card, playerCards.seat)
                hand.addCard(playerA.chooseCard(hand,trump)!!, playerA.seat)
                hand.addCard(playerB.chooseCard(hand,trump)!!, playerB.seat)
                hand.addCard(playerC.chooseCard(hand,trump)!!, playerC.seat)

                if (hand.points == playerCards.seat) {
                    Logger.log(TAG, "winner card is $card")
                    Logger.log(TAG, "hand info is $hand")
                    winCard = card
                    break
                }
                if (card.value < winCard.value) {
                    Logger.log(TAG, "lowest card is $card")
                    winCard = card
                }
            }
        }
        return winCard
    }


    /**
     * Steps to the next list entry by seat; the last entry, or an unmatched seat, wraps to the
     * first.
     */
    private fun nextPlayer(player: PlayerCards): PlayerCards {
        var nextPlayer: PlayerCards = playersCards[0]
        if (playersCards[0].seat == player.seat) nextPlayer = playersCards[1]
        else if (playersCards[1].seat == player.seat) nextPlayer = playersCards[2]
        else if (playersCards[2].seat == player.seat) nextPlayer = playersCards[3]
        return nextPlayer
    }

}
