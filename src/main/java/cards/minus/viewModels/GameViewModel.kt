/*
 * Drives the turns of one round for four seats, holding the current trick and the players, and
 * publishing the seat to play, the last trick winner and the round-over state as LiveData. After
 * init calls onReady, advanceDealer sets the first seat to play, playNextCard moves a seat's card
 * into the trick, advanceTurn scores a finished trick or passes to the next seat, and resetTurn
 * hands the lead to the winner. Values are posted, so readers see them only after the main thread
 * delivers them.
 */
package cards.minus.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cards.minus.model.Card
import cards.minus.model.Dealer
import cards.minus.model.GameInfo
import cards.minus.model.Hand
import cards.minus.model.PlayerCards
import cards.minus.util.AppScopes
import cards.minus.util.GameSettings
import utils.ViewEffects
import common.WrongValueException
import kotlinx.coroutines.launch

class GameViewModel {

    private var gameState: Hand =
        Hand()
    private val currentPlayerIndex = MutableLiveData<Int>()
    private val winnerIndex = MutableLiveData<Int>()
    private val isRoundOver= MutableLiveData<Boolean>(false)
    /**
     * Half the stored hand speed; the default of 2 gives 1.0.
     */
    private val cardSpacing: Float = GameSettings.getHandSpeed().toFloat() / 2

    private lateinit var players: List<PlayerCards>
    private lateinit var gameInfo: GameInfo

    private fun isTrickComplete(): Boolean {
        return gameState.fourth != null
    }

    private fun recordWinner(winner: Int) {
        players[winner].wonTricks++
        winnerIndex.postValue(winner)
        // The round is declared over when the trick winner has no cards left.
        if (players[winner].cards.size == 0)
            isRoundOver.postValue(true)
    }

    private fun buildCard(player: PlayerCards): Card {
        // With no card led yet, the player leads through gameInfo.winningCard; otherwise
        // chooseCard answers the trick and trump, and a null choice throws.
        val card = when (gameState.first) {
            null -> gameInfo.winningCard(player)
            else -> player.chooseCard(gameState, gameState.trump)!!
        }
        player.removeCard(card)
        return card
    }

    private fun addCard(card: Card, index: Int) {
        gameState.addCard(card, index)
    }

    /**
     * True while the seat holds 4 cards or fewer.
     */
    fun hasRoomForCard(index: Int) = players[index].cards.size <= 4

    val currentTrick: Hand get() {
        return gameState
    }

    fun getCurrentPlayerIndex(): LiveData<Int> {
        return currentPlayerIndex
    }

    val firstPlayer: PlayerCards get() {
        return players[0]
    }

    val fourthPlayer: PlayerCards get() {
        return players[3]
    }

    fun playNextCard(index: Int): Card? {
        if (isRoundOver.value == true) return null
        // A seat with no cards returns null; an index outside 0 to 3 is not caught here and throws
        // in the when below.
        if (players.getOrNull(index)?.cards?.size == 0) {
            return null
        }

        var outPlayer: PlayerCards = when (index) {
            0 -> firstPlayer
            1 -> secondPlayer
            2 -> thirdPlayer
            3 -> fourthPlayer
            else -> throw WrongValueException("Wrong current value id ${currentPlayerIndex.value}")
        }

        val card = buildCard(outPlayer)
        addCard(card, index)
        return card
    }

    fun calculateScore(player: PlayerCards): Double {
        // Meeting the bid scores the bid plus a tenth per extra trick, rounded to 2 places: bid 3,
        // won 5 gives 3.2. Falling short scores minus the bid: bid 4, won 2 gives -4.0.
        return if (player.wonTricks >= player.tricks) {
            ViewEffects.round((player.tricks + (player.wonTricks - player.tricks) / 10f).toDouble(), 2)
        } else -player.tricks.toDouble()
    }

    val secondPlayer: PlayerCards get() {
        return players[1]
    }

    val thirdPlayer: PlayerCards get() {
        return players[2]
    }

    fun getWinnerIndex(): LiveData<Int> {
        return winnerIndex
    }

    val roundOver: LiveData<Boolean> get() {
        return isRoundOver
    }

    fun init( onReady: () -> Unit  ) {
        // players and gameInfo are assigned on a background scope, so any getter that reads them
        // before onReady runs throws.
        AppScopes.backgroundScope.launch {

            players = Dealer().players
            gameInfo = GameInfo(players)
            AppScopes.mainScope.launch {
                onReady()
            }
        }
    }



    fun advanceTurn() {

        if (isTrickComplete()) {
            // points is used as the winning seat index.
            recordWinner(gameState.points)
            gameState.clear()
        } else {
            // A current seat must already be posted and delivered, for example by advanceDealer; a
            // null value throws.
            val nextPlayer = when (currentPlayerIndex.value) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 0
                else -> throw Exception("Wrong player index ${currentPlayerIndex.value}")
            }
            currentPlayerIndex.postValue(nextPlayer)

        }

    }

    fun playCard(card: Card){
        gameState.addCard(card, 0)
    }

    fun resetTurn() {
        if (isRoundOver.value == true) {

        } else if (isRoundOver.value == false ) {
            currentPlayerIndex.postValue(winnerIndex.value)
        }
    }

    fun advanceDealer() {
        val distributor = GameSettings.getCardDistributor()
        currentPlayerIndex.postValue(distributor)
        GameSettings.setCardDistributor((distributor + 1) % 4)
    }


}
