/*
 * Keeps game preferences as ints in a shared-preferences wrapper reached through a companion
 * singleton: sound on or off, hand speed, target score, a finished-games counter, dealer seat, and
 * three opponent ids with their group number. init must run before any other member, because every
 * accessor reads the lateinit wrapper and throws otherwise. Booleans are stored as 1 or 0.
 */
package cards.minus.util

import android.content.Context
import common.SharedPrefWrapper

class GameSettings private constructor(context: Context): SharedPrefWrapper(context){

    companion object Preferences{

        private lateinit var sharedPrefWrapper: GameSettings

        /**
         * Creates the single wrapper instance; calling again replaces it.
         */
        fun init(applicationContext: Context) {
                    sharedPrefWrapper = GameSettings(applicationContext)
        }

        val prefs: GameSettings get() {
            return sharedPrefWrapper
        }

        fun setGameSound(value: Boolean){
            sharedPrefWrapper.putInt("GAME_SOUND", if (value) 1 else 0)
        }

        fun isGameSound(): Boolean {
            // An unset key reads as 1, so sound is on by default.
            return sharedPrefWrapper.getInt("GAME_SOUND", 1) == 1
        }

        fun setHandSpeed(handSpeed: Int){
            sharedPrefWrapper.putInt("HAND_SPEED", handSpeed)
        }

        fun getGoodGamesNumber(): Int{
            return sharedPrefWrapper.getInt("GOOD_GAMES_NUMBER", 0)
        }

        fun incrementGoodGames(){
            // Reads and then writes, so the stored count grows by one per call, starting from 0.
            sharedPrefWrapper.putInt("GOOD_GAMES_NUMBER", getGoodGamesNumber() + 1)
        }

        fun getHandSpeed(): Int {
            return sharedPrefWrapper.getInt("HAND_SPEED", 2)
        }

        fun setGameTargetScore(targetScore: Int){
            sharedPrefWrapper.putInt("GAME_TARGET_SCORE", targetScore)
        }

        fun getGameTargetScore(): Int {
            return sharedPrefWrapper.getInt("GAME_TARGET_SCORE", 30)
        }

        fun setDefaultPlayerIds(){
            setSecondPlayerId(2)
            setThirdPlayerId(3)
            setFourthPlayerId(4)
        }

        /**
         * The three ids are drawn independently, so two opponents can end up with the same id.
         */
        fun startNewGroup(currentGroup: Int ){
            // the opponents get random ids from 1 to 500 for the new group
            setSecondPlayerId((Math.random() * 500 + 1).toInt())
            setThirdPlayerId((Math.random() * 500 + 1).toInt())
            setFourthPlayerId((Math.random() * 500 + 1).toInt())
            sharedPrefWrapper.putInt("CURRENT_GAME_GROUP_ID", currentGroup)
        }

        fun advanceGameGroup(){
            // Starts a new group only while the opponents hold the default ids 2, 3 and 4 stored
            // by setDefaultPlayerIds; with group 0 stored, the new group is 1.
            if(getSecondPlayerId() == 2 && getThirdPlayerId() == 3 && getFourthPlayerId() == 4 ){
                startNewGroup(currentGameGroupId + 1)
            }
        }

        private fun setSecondPlayerId(index: Int) = sharedPrefWrapper.putInt("SECOND_PLAYER",  index)

        private fun setThirdPlayerId(index: Int) = sharedPrefWrapper.putInt("THIRD_PLAYER_ID",  index)

        private fun setFourthPlayerId(index: Int) = sharedPrefWrapper.putInt("FOURTH_PLAYER_ID",  index)

        fun setCardDistributor(value: Int) = sharedPrefWrapper.putInt("CARD_DISTRIBUTOR",  value  )

        val currentGameGroupId get() =  sharedPrefWrapper.getInt("CURRENT_GAME_GROUP_ID",  0)

        fun getSecondPlayerId() = sharedPrefWrapper.getInt("SECOND_PLAYER",  30)

        fun getThirdPlayerId() = sharedPrefWrapper.getInt("THIRD_PLAYER_ID",  30)

        fun getFourthPlayerId() = sharedPrefWrapper.getInt("FOURTH_PLAYER_ID",  30)

        /**
         * Defaults to seat 0 when unset.
         */
        fun getCardDistributor() = sharedPrefWrapper.getInt("CARD_DISTRIBUTOR",  0  )

    }
}
