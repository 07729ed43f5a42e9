/*
 * Names the R.id values of the app's screens, grouped as dashboard, settings, bid dialog, game
 * table, and result dialog with its rows. Each field reads the generated id once. Code that finds
 * a view or compares a clicked id through these names therefore gets the same value the layouts
 * carry.
 */
package cards.minus

import callbreak.minus.indian.R

/**
 * The views that the fragments and the score adapter look up, by the ids that their click and
 * check handlers compare.
 */
object ViewIds {
    // Dashboard
    val ivSinglePlay = R.id.iv_single_play
    /**
     * The dashboard has two views each for single play, multi play and settings. The tests show
     * that the image and the button of one entry open the same screen.
     */
    val botGameBtn = R.id.botGameBtn
    val ivMultiPlayer = R.id.iv_multi_player
    val multiPlayerBtn = R.id.multiPlayerBtn
    val ivSettings = R.id.iv_settings
    val settingBtn = R.id.settingBtn
    val ivInstructions = R.id.iv_instructions

    // Settings
    val doneButton = R.id.tv_done
    val soundCheckBox = R.id.cb_sound
    val targetGroup = R.id.rg_target
    val twentyRadio = R.id.rb_twenty
    val thirtyRadio = R.id.rb_thirty
    val fortyRadio = R.id.fourtyRb
    val speedGroup = R.id.rg_speed
    val fastRadio = R.id.rb_fast
    val normalRadio = R.id.rb_normal
    val slowRadio = R.id.rb_slow

    // Bid dialog
    val tvOne = R.id.tv_one
    val tvTwo = R.id.tv_two
    val tvThree = R.id.tv_three
    val tvFour = R.id.tv_four
    val tvFive = R.id.tv_five
    val tvSix = R.id.tv_six
    val tvSeven = R.id.tv_seven
    val tvEight = R.id.tv_eight
    val tvNine = R.id.tv_nine
    val tvTen = R.id.tv_ten
    val tvEleven = R.id.tv_eleven
    val tvTwelve = R.id.tv_twelve
    val tvThirteen = R.id.tv_thirteen
    val ivDone = R.id.iv_done
    val ivBidSuggestion = R.id.iv_bid_suggestion

    // Game table and cards
    val cardContainer = R.id.fl_card_container
    val cardShade = R.id.iv_card_shade
    val scoreButton = R.id.iv_score
    val firstPlayerInfo = R.id.ll_first_player_info
    val secondPlayerInfo = R.id.ll_second_player_info
    val thirdPlayerInfo = R.id.ll_third_player_info
    val fourthPlayerInfo = R.id.ll_fourth_player_info
    val firstPlayerBid = R.id.tv_first_player_bid
    val secondPlayerBid = R.id.tv_second_player_bid
    val thirdPlayerBid = R.id.tv_third_player_bid
    val fourthPlayerBid = R.id.tv_fourth_player_bid
    /**
     * These four ids point at the tricks views. Each shows the tricks its player has won so far,
     * and the local player's turns green once the bid is made.
     */
    val firstPlayerScore = R.id.tv_first_player_tricks
    val secondPlayerScore = R.id.tv_second_player_tricks
    val thirdPlayerScore = R.id.tv_third_player_tricks
    val fourthPlayerScore = R.id.tv_fourth_player_tricks

    // Result dialog
    val rv_scores = R.id.rv_scores
    /**
     * This one view either closes the result and opens a new game or, when it shows the cancel
     * icon, only closes the dialog.
     */
    val btn_next = R.id.iv_next
    val tv_second_player_name = R.id.tv_second_player_name
    val tv_third_player_name = R.id.tv_third_player_name
    val tv_fourth_player_name = R.id.tv_fourth_player_name
    val tv_first_player_score = R.id.tv_first_player_score
    val tv_second_player_score = R.id.tv_second_player_score
    val tv_third_player_score = R.id.tv_third_player_score
    val tv_fourth_player_score = R.id.tv_fourth_player_score
    val iv_first_player = R.id.iv_first_player
    val iv_second_player = R.id.iv_second_player
    val iv_third_player = R.id.iv_third_player
    val iv_fourth_player = R.id.iv_fourth_player

    // Result rows
    val tvFirstPlayerScore = R.id.tv_row_first_score
    val tvSecondPlayerScore = R.id.tv_row_second_score
    val tvThirdPlayerScore = R.id.tv_row_third_score
    val tvFourthPlayerScore = R.id.tv_row_fourth_score
}
