package cards.minus.model

import helpers.Logger

/**
 * Relies on cards being sorted by suit and value so that same-suit cards are contiguous and
 * ascending, which the subList lookups assume.
 */
class PlayerCards(
    val seat: Int,
    var cards: ArrayList<Card>,
    var tricks: Int,
    var wonTricks: Int
) {

    /**
     * Returns null only when the trick is already started and nothing resolves; leading with an
     * empty hand also yields null.
     */
    fun chooseCard(hand: Hand, trump: String = "SPADE"): Card? {
        var card: Card?
        // Check if current player is first hand
        if (hand.first == null && cards.size > 0) {
            return highestCard()
        } else {
            var bestCard = hand.getHighestCard()
            // Works on a copy because value is changed below and must not alter the card in the
            // trick.
            bestCard = bestCard.copy()
            // get current trump info
            val currentTrump = hand.getBestTrump()
            // Once someone has trumped a different led suit, setting value to -1 makes every card
            // of that suit count as higher, since they cannot win anyway.
            if ((currentTrump != null && currentTrump.suit != bestCard.suit)) {
                // beat card of same suit (cutting off player)
                bestCard.value = -1
            }
            // check cards of this suit exist and if so select them
            val filteredCards = cardsFollowingSuit(bestCard)
            // go through suited cards looking for the lowest card possible

            if (filteredCards.isNotEmpty()) {
                // Check if the best card can't be beaten
                if (bestCard.value == -1 || filteredCards.last().value <= bestCard.value) {
                    //play the lowest suited card
                    card = filteredCards[0]
                } else {
                    // beat the best suited card
                    // play the ace or the only card, else the second highest
                    if (filteredCards.last().value == 14 || filteredCards.size == 1)
                        // Otherwise plays the second-highest beating card, keeping the top one in
                        // reserve.
                        card = filteredCards.last()
                    else {
                        if (filteredCards.size >= 2) {
                            card = filteredCards[filteredCards.lastIndex - 1]
                        } else card = null
                    }
                }
            } else card = null

            // No card of the led suit (or none chosen): lead with the lowest trump, or cut with a
            // higher trump, else discard the lowest card.
            if (card == null) {
                if (currentTrump == null) {
                    // lets try beat best card
                    val trumpColourCards = cardsOfSuit(trump)
                    card = if (trumpColourCards.isNotEmpty()) {
                        // play lowest trump card
                        trumpColourCards[0]
                    } else {
                        lowestCard()
                    }
                } else {
                    // time to cut with trump
                    val trumpColourCards = cardsFollowingSuit(currentTrump)
                    card = if (trumpColourCards.isNotEmpty()) {
                        // play lowest trump
                        trumpColourCards[0]
                    } else {
                        // get rid of worst thing possible
                        lowestCard()
                    }
                }
            }
        }
        Logger.log("PlayerCards", "Selected card = $card")
        return card
    }

    /**
     * Returns a view from the first card above card.value (or the first of the suit if none beat
     * it) to the last of the suit. For hearts 3,7,10 against a 8, that is [10]; against a king,
     * [3,7,10]. The list shares storage with cards.
     */
    private fun cardsFollowingSuit(card: Card): List<Card> {
        var firstIndex = -1
        var lastIndex = -1
        var higherIndex = -1
        for (i in cards.indices) {
            if (cards[i].suit == card.suit) {
                if (firstIndex == -1) firstIndex = i
                if (i > lastIndex) lastIndex = i
                if (cards[i].value > card.value) {
                    if (higherIndex == -1) {
                        higherIndex = i
                    }
                }
            }
        }
        if (firstIndex == -1) return emptyList()
        else {
            return cards.subList(if (higherIndex != -1) higherIndex else firstIndex, lastIndex + 1)
        }
    }

    /**
     * Throws on an empty hand. Starts at 15 so any card value beats it.
     */
    private fun lowestCard(): Card {
        //Choose worst card possible
        var lowest = 15
        var lowestCard = cards[0]
        for (i in cards.indices) {
            if (cards[i].value < lowest) {
                lowest = cards[i].value
                lowestCard = cards[i]
            }
        }
        return lowestCard
    }

    /**
     * Throws on an empty hand.
     */
    private fun highestCard(): Card {
        //Choose best card possible
        var higher = 0
        var bestCard = cards[0]
        cards.forEach {
            if (it.value > higher) {
                higher = it.value
                bestCard = it
            }
        }
        Logger.log("PlayerCards", "first hand picked card = $bestCard")
        return bestCard
    }

    fun playableCards(hand: Hand): List<Card> {
        return if (hand.first == null) {
            cards
        } else {
            var currentTrump = hand.getBestTrump()
            var bestCard = hand.getHighestCard()
            bestCard = bestCard.copy()
            // get current trump info
            if (currentTrump != null && bestCard.suit != currentTrump.suit) {
                // beat card of same suit (cutting off player)
                bestCard.value = -1
            }
            // check cards of this suit exist and if so select them
            val filteredCards = cardsFollowingSuit(bestCard)
            // play the suited cards if there are any
            if (filteredCards.isNotEmpty()) {
                filteredCards
            } else {
                // With no trump in the trick, a placeholder trump of value -1 makes every held
                // trump count as higher.
                currentTrump = currentTrump ?: Card(hand.trump, -1)
                val trumpCards = cardsFollowingSuit(currentTrump)

                if (trumpCards.isNotEmpty()) {
                    // Only true with the placeholder value already exceeded, so it never narrows;
                    // a held trump forces trumping.
                    if (trumpCards[0].value < currentTrump.value)
                        cards
                    else trumpCards
                } else cards
            }
        }
    }


    /**
     * Returns a view of cards sharing storage; it becomes invalid after sortCards or removeCard
     * changes the list.
     */
    fun cardsOfSuit(suit: String): List<Card> {
        var firstIndex = -1
        var lastIndex = -1
        cards.forEachIndexed { index, card ->
            if (card.suit == suit) {
                if (firstIndex == -1) firstIndex = index
                lastIndex = maxOf(lastIndex, index)
            }
        }
        if (firstIndex == -1) return emptyList()
        else {
            return cards.subList(firstIndex, lastIndex + 1)
        }
    }

    fun sortCards() {
        // Sorts by suit name then value, then moves diamonds to the front while keeping that
        // order.
        cards.sortWith(compareBy({ it.suit }, { it.value }))
        val diamonds = ArrayList<Card>()
        cards.forEach {
            if (it.suit == "DIAMOND") {
                diamonds.add(it)
            }
        }
        cards.forEach {
            if (it.suit != "DIAMOND") {
                diamonds.add(it)
            }
        }
        // Replaces the list, so views from earlier calls keep pointing at the old list.
        cards = diamonds
    }

    fun removeCard(card: Card) {
        cards.remove(card)
    }


}
