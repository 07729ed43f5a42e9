package cards.minus.model

import cards.minus.util.GameSettings
import cards.minus.viewModels.GameViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules a round rests on: the deal, who wins a trick, what a player may play and chooses, the score. */
@RunWith(RobolectricTestRunner::class)
class GameRulesTest {

    /**
     * "S14" is the spade of value 14: the first letter is the suit, the rest the value. An unknown
     * letter makes getValue throw.
     */
    private fun card(text: String): Card {
        val suit = mapOf('S' to "SPADE", 'C' to "CLUB", 'H' to "HEARTS", 'D' to "DIAMOND").getValue(text[0])
        return Card(suit, text.substring(1).toInt())
    }

    /**
     * Each card's seat is its place in the list, so the first card is the led one at seat 0.
     */
    private fun trick(vararg cards: String) = Hand().apply { cards.forEachIndexed { seat, c -> addCard(card(c), seat) } }

    private fun player(vararg cards: String, seat: Int = 0) =
        PlayerCards(seat, ArrayList(cards.map { card(it) }), 0, 0).apply { sortCards() }

    /**
     * The reverse of card(): the suit's first letter and the value.
     */
    private fun List<Card>.names() = map { "${it.suit[0]}${it.value}" }

    @Test
    fun everyDealGivesThirteenOfTheFiftyTwoCardsToEachAndTheFirstFiveAreGoodGames() {
        // Several deals, so one lucky deal cannot pass alone.
        repeat(6) {
            val players = Dealer().players
            assertEquals(listOf(13, 13, 13, 13), players.map { it.cards.size })
            // With 4 × 13 cards dealt, 52 distinct ones mean no card went out twice.
            assertEquals(52, players.flatMap { it.cards }.toSet().size)
            // Every player's bid is estimated from the hand: at least one trick.
            GameInfo(players)
            assertTrue(players.all { it.tricks >= 1 })
        }
        // Only the first five deals hand the strongest hands out in seat order.
        assertEquals(5, GameSettings.getGoodGamesNumber())
    }

    @Test
    fun aTrickGoesToTheBestTrumpElseToTheHighestCardOfTheLedSuit() {
        // points is the winner's seat. S2 at seat 1 beats the ace of hearts, so spades are trump.
        assertEquals(1, trick("H10", "S2", "H14", "C14").points)
        assertEquals(3, trick("S5", "H13", "S3", "S12").points)
        // With no spade played, the highest diamond, D9 at seat 2, wins. The club ace does not
        // count.
        assertEquals(2, trick("D5", "C14", "D9", "D7").points)
        // Equal values: a card of another suit never wins, so the led card keeps the trick.
        assertEquals(0, trick("H10", "C10", "H3", "D10").points)
    }

    @Test
    fun aPlayerMustFollowAndBeatTheLedSuitIfAble() {
        val hand = player("H3", "H7", "H10", "S4", "C9")
        assertEquals(hand.cards, hand.playableCards(Hand()))
        // H10 is the only heart above H8.
        assertEquals(listOf("H10"), hand.playableCards(trick("H8")).names())
        // No heart beats H13, so every heart may be played.
        assertEquals(listOf("H3", "H7", "H10"), hand.playableCards(trick("H13")).names())
        // Once the led suit is trumped, any card of the led suit will do.
        assertEquals(listOf("H3", "H7", "H10"), hand.playableCards(trick("H2", "S9")).names())
    }

    @Test
    fun aPlayerWithoutTheLedSuitMustTrumpIfAbleElseMayDiscard() {
        // Void in hearts: any spade counts, but not the club.
        assertEquals(listOf("S4", "S11"), player("S4", "S11", "C9").playableCards(trick("H8")).names())
        // S9 must be overtrumped, and only S11 can do it.
        assertEquals(listOf("S11"), player("S4", "S11", "C9").playableCards(trick("H8", "S9")).names())
        // No spade beats S9, so any card may go. Both sides are sorted because the order is not
        // part of the rule.
        assertEquals(listOf("S4", "C9").sorted(), player("S4", "C9").playableCards(trick("H8", "S9")).names().sorted())
        assertEquals(listOf("C2", "D9").sorted(), player("C2", "D9").playableCards(trick("H8")).names().sorted())
    }

    @Test
    fun aComputerPlayerLeadsHighBeatsCheaplyAndOtherwisePlaysLow() {
        assertEquals("C14", player("H3", "C14", "S13").chooseCard(Hand())!!.let { "C${it.value}" })
        // Beating the led card: the second highest of the cards that beat it, or the ace.
        assertEquals(listOf("H12"), listOf(player("H3", "H12", "H13").chooseCard(trick("H8"))!!).names())
        // Here the ace itself is one of the cards that beat H8, so it is chosen.
        assertEquals(listOf("H14"), listOf(player("H3", "H12", "H14").chooseCard(trick("H8"))!!).names())
        // Unable to beat it: the lowest of the suit.
        assertEquals(listOf("H3"), listOf(player("H3", "H7", "S2").chooseCard(trick("H13"))!!).names())
        // Void: the lowest trump, else the lowest card.
        assertEquals(listOf("S4"), listOf(player("S4", "S11", "C9").chooseCard(trick("H8"))!!).names())
        assertEquals(listOf("C2"), listOf(player("C2", "D9").chooseCard(trick("H8"))!!).names())
        // Leading, it plays the first card whose trick it would win when the others answer it.
        val table = listOf(player("D2", "C14"), player("D5", "C3", seat = 1), player("D6", "C4", seat = 2), player("D7", "C5", seat = 3))
        assertEquals(listOf("C14"), listOf(GameInfo(table).winningCard(table[0])).names())
    }

    @Test
    fun aRoundScoresTheBidPlusATenthPerExtraTrickOrLosesTheBid() {
        val model = GameViewModel()
        // Bid 3 with 5 won gives 3 + 2 / 10 = 3.2, and a delta of 0.0 asks for an exact match.
        assertEquals(3.2, model.calculateScore(PlayerCards(0, arrayListOf(), 3, 5)), 0.0)
        assertEquals(4.0, model.calculateScore(PlayerCards(0, arrayListOf(), 4, 4)), 0.0)
        // Two tricks against a bid of 4 lose the whole bid.
        assertEquals(-4.0, model.calculateScore(PlayerCards(0, arrayListOf(), 4, 2)), 0.0)
    }

    @Test
    fun theTrickEstimateIsAtLeastOneAndAtMostOneAboveTheHandsPoints() {
        val weak = listOf("H2", "H3", "C2", "C3", "D2", "D3", "D4", "C4", "H4", "C5", "D5", "H5", "C6").map { card(it) }
        // A, K of spades 2 sure tricks, Q half, and a singleton heart ruffed with two spades: 4.5.
        val strong = listOf("S14", "S13", "S12", "S2", "S3", "S5", "H2", "D2", "D3", "D4", "C2", "C3", "C4").map { card(it) }
        // Repeated, so any variation between calls must also stay in range.
        repeat(50) {
            assertEquals(1, ScoreCalculator.scoreHand("SPADE", weak))
            // 4.5 points, so the estimate may be 4 or 5.
            assertTrue(ScoreCalculator.scoreHand("SPADE", strong) in 4..5)
        }
    }
}
