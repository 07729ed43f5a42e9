/*
 * Shows a score dialog for a four-seat card game, built from a ScoreState passed as JSON in the
 * fragment arguments. A state with non-zero points is stored in the game database. Every stored
 * round of the current game group is then summed into four seat totals on a background scope. The
 * totals, medals, sounds and round list are applied to the views on the main scope. Once the top
 * total passes the target score, medals are shown and a new game group starts, so later rounds sum
 * from an empty group. For a state with non-zero points, the next button and the back key open a
 * new MinusGameFragment; for any other state they only dismiss.
 */
package cards.minus.fragments

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.fragment.BaseFragment
import callbreak.minus.indian.R
import cards.minus.ViewIds
import cards.minus.adapters.GameScoreAdapter
import cards.minus.database.GameDatabase
import cards.minus.model.ScoreState
import cards.minus.util.AnalyticsHelper
import cards.minus.util.AppScopes
import cards.minus.util.GameSettings
import cards.minus.util.SoundManager
import desgin.neu.views.SynthImageButton
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Arrays
import java.util.Locale
import kotlinx.coroutines.launch
import utils.BaseUtils
import utils.ResourceUtils
import utils.ViewEffects

class GameResultFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set in onViewCreated when the shown state has non-zero points. It decides whether closing
     * the dialog (next button or back key) also opens a new MinusGameFragment.
     */
    private var isGameOver = false
    /**
     * Running total of the points field over every round of the group. The other three totals add
     * the bonus, penalty and weight fields. The sums are added onto these fields and are never
     * reset, so they start from whatever an earlier saveScore call left.
     */
    private var firstScore = 0.0
    private var secondScore = 0.0
    private var thirdScore = 0.0
    private var fourthScore = 0.0
    /**
     * Index 0..3 of the seat with the highest total, set only when that total passes the target
     * score. It stays -1 otherwise, and then no win or lose sound plays.
     */
    private var winnerId = -1
    /**
     * Created with the fragment so onViewCreated can attach it to the list before saveScore fills
     * it with the group's rounds.
     */
    private val adapter = GameScoreAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_game_result

    /**
     * Sets up the dialog window, attaches the score list, decodes the ScoreState, starts saveScore
     * and fills in three seat names. If there are no arguments, saveScore is never called, so no
     * totals, medals or rounds are shown.
     */
    override fun onViewCreated(view: View) {
        // The window is pinned to the top with a transparent background, full height and content
        // width. Touches outside the dialog do not close it.
        dialog?.window?.setGravity(Gravity.TOP)
        val layoutParams = dialog?.window?.attributes
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.setCanceledOnTouchOutside(false)
        layoutParams?.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams?.height = WindowManager.LayoutParams.MATCH_PARENT

        // The attributes object was edited in place above. Assigning it back is what applies the
        // new width and height to the window.
        dialog?.window?.attributes = layoutParams
        val scoreRecyclerView: RecyclerView = requireView().findViewById(ViewIds.rv_scores)
        scoreRecyclerView.layoutManager = LinearLayoutManager(scoreRecyclerView.context)
        scoreRecyclerView.adapter = adapter
        arguments?.let {
            // Reads the same "GAME_STRING" key that newInstance writes, so the two keys must
            // match.
            val scoreState = BaseUtils.gson.fromJson(it.getString("GAME_STRING"), ScoreState::class.java)
            // A state with zero points is not stored by saveScore and does not end the game here.
            // The next button is given the cancel icon, and closing only dismisses the dialog.
            if (scoreState.points != 0.0) {
                isGameOver = true
                dialog?.setCanceledOnTouchOutside(false)
            } else {
                val imageView: SynthImageButton = requireView().findViewById(ViewIds.btn_next)
                imageView.setImageResource(R.drawable.ic_cancel)
            }
            // Runs only after the list adapter is attached. saveScore later calls
            // adapter.setScores on the main scope.
            saveScore(scoreState)
        }
        val nextButton: SynthImageButton = requireView().findViewById(ViewIds.btn_next)
        nextButton.setOnClickListener(this)
        // The modulo keeps a non-negative player id inside the 500-entry name list; for example,
        // id 503 shows the name at index 3.
        requireView().findViewById<TextView>(ViewIds.tv_second_player_name).text = PlayerNames.playerNames[GameSettings.getSecondPlayerId() % 500]
        requireView().findViewById<TextView>(ViewIds.tv_third_player_name).text = PlayerNames.playerNames[GameSettings.getThirdPlayerId() % 500]
        requireView().findViewById<TextView>(ViewIds.tv_fourth_player_name).text = PlayerNames.playerNames[GameSettings.getFourthPlayerId() % 500]
    }

    /**
     * Every click is animated first. A click on the next view then either ends the game or only
     * dismisses, depending on isGameOver.
     */
    override fun onClick(view: View?) {
        view?.let { ViewEffects.animateClick(it) }
        when (view?.id) {
            R.id.iv_next -> if (isGameOver) {
                activity?.let {
                    // Runs only while the fragment is attached to an activity; otherwise the click
                    // does nothing beyond the animation.
                    logAndNavigate("NEXT_RESULT", "GAME_FINISHED")
                }
            } else {
                AnalyticsHelper.logEvent("NEXT_RESULT", "RESULT_DIALOG", "SCORED_WATCHED")
                // dismissAllowingStateLoss still closes the dialog if the activity state has
                // already been saved.
                dismissAllowingStateLoss()
            }
        }
    }

    companion object Factory {
        /**
         * Serializes the state with the same gson instance that onViewCreated uses to read it
         * back. Any field gson cannot round-trip will be missing when the dialog is shown.
         */
        fun newInstance(gameScore: ScoreState) = GameResultFragment().apply {
            arguments = Bundle().apply {
                putString("GAME_STRING", BaseUtils.gson.toJson(gameScore))
            }
        }
    }

    /**
     * Replaces the default dialog so the back key goes through finishResult instead of simply
     * cancelling. activity!! throws if the dialog is created while the fragment is detached.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) =
        object : Dialog(activity!!, theme) {
            override fun onBackPressed() = finishResult()
        }

    /**
     * Back-key path. When the state had non-zero points, a new MinusGameFragment is added on top
     * of the current back stack (the next button clears that stack first) and then the dialog is
     * dismissed.
     */
    fun finishResult() {
        if (isGameOver) getFragmentManagerOrNull()?.add(MinusGameFragment())
        dismiss()
    }

    /**
     * Next-button path after a state with non-zero points. It clears the whole back stack before
     * adding a fresh MinusGameFragment. Then it logs the event and dismisses with state loss
     * allowed.
     */
    private fun logAndNavigate(event: String, result: String) {
        getFragmentManagerOrNull()?.popAllBackStack()
        getFragmentManagerOrNull()?.add(MinusGameFragment())
        AnalyticsHelper.logEvent(event, "RESULT_DIALOG", result)
        dismissAllowingStateLoss()
    }

    /**
     * Written on the background scope, then handed to the adapter on the main scope once the
     * totals are computed.
     */
    private var gameScores: List<ScoreState> = listOf()

    /**
     * Stores the round and recomputes the group totals off the main thread. It then decides medals
     * and sounds and fills the score views on the main thread. The root view is captured up front
     * because requireView throws once the view is gone.
     */
    private fun saveScore(gameScore: ScoreState) {
        // Taken while the dialog shows: the work below may finish after the dialog has closed, and
        // then still stores the round and fills these detached views.
        val resultView = requireView()
        AppScopes.backgroundScope.launch {
            val level = GameSettings.currentGameGroupId
            // The round is tagged with the group id read at this moment. That makes the query
            // below include it along with every earlier round of the same group.
            gameScore.level = level
            // Only rounds with non-zero points are inserted. A zero-point state shows the group's
            // totals without adding to them.
            if (gameScore.points != 0.0)
                GameDatabase.getDatabase(resultView.context).gameDao().insert(gameScore)

            // Totals are summed over every round stored for the current game group
            gameScores = GameDatabase.getDatabase(resultView.context).gameDao().getScoresByGroup(level)
            gameScores.forEach {
                firstScore += it.points
                secondScore += it.bonus
                thirdScore += it.penalty
                fourthScore += it.weight
            }
            val firstWinner: ImageView = resultView.findViewById(ViewIds.iv_first_player)
            val secondWinner: ImageView = resultView.findViewById(ViewIds.iv_second_player)
            val thirdWinner: ImageView = resultView.findViewById(ViewIds.iv_third_player)
            val fourthWinner: ImageView = resultView.findViewById(ViewIds.iv_fourth_player)
            // Pairs each seat's total with its medal image and seat index, so that after sorting,
            // the medal and winnerId still point to the right seat.
            val winners = Arrays.asList(
                Winner(score = firstScore, iv = firstWinner, playerId = 0),
                Winner(score = secondScore, iv = secondWinner, playerId = 1),
                Winner(score = thirdScore, iv = thirdWinner, playerId = 2),
                Winner(score = fourthScore, iv = fourthWinner, playerId = 3)
            )

            // Sorts ascending in place and keeps equal totals in seat order. The highest total
            // therefore lands at index 3, and on a tie the later seat ranks higher. Example:
            // totals 120, -20, 45, 80 become seats 1, 2, 3, 0, so seat 0 is at index 3.
            winners.sortBy { it.score }
            // All view, sound and adapter work is moved to the main scope, since views may only be
            // touched from the main thread.
            AppScopes.mainScope.launch {
                // Once the leader passes the target score the top three get medals
                if (winners[3].score > GameSettings.getGameTargetScore()) {
                    // Continuing the example, with a target of 100 seat 0 scores 120 and becomes
                    // winnerId 0. Seat 3 (80) gets silver and seat 2 (45) gets bronze, while the
                    // lowest seat at index 0 gets no medal.
                    winnerId = winners[3].playerId
                    winners[3].iv.setImageDrawable(
                        ResourceUtils.getDrawable(
                            winners[3].iv.context,
                            R.drawable.ic_gold_medal
                        )
                    )
                    winners[3].iv.visibility = View.VISIBLE

                    winners[2].iv.setImageDrawable(
                        ResourceUtils.getDrawable(
                            winners[2].iv.context,
                            R.drawable.ic_silver_medal
                        )
                    )
                    winners[2].iv.visibility = View.VISIBLE

                    winners[1].iv.setImageDrawable(
                        ResourceUtils.getDrawable(
                            winners[1].iv.context,
                            R.drawable.ic_bronze_medal
                        )
                    )
                    winners[1].iv.visibility = View.VISIBLE
                    // Reads the group id again and adds one, so every round stored after this
                    // point is summed in a fresh group.
                    GameSettings.startNewGroup(GameSettings.currentGameGroupId + 1)
                }
                // Seat 0 winning plays the win sound, and any other winner plays the lose sound.
                // No sound plays when nobody has passed the target.
                if (winnerId == 0) {
                    SoundManager.getInstance().playSound(R.raw.game_win)
                } else if (winnerId != -1) SoundManager.getInstance().playSound(R.raw.lose)
                adapter.setScores(gameScores)
                // Locale.ENGLISH fixes the decimal point whatever the device locale. CEILING
                // rounds toward positive infinity at one decimal place: 12.34 shows as 12.4,
                // -12.34 as -12.3, and 5.0 as 5.
                val df = DecimalFormat("#.#", DecimalFormatSymbols(Locale.ENGLISH))
                df.roundingMode = RoundingMode.CEILING
                resultView.findViewById<TextView>(ViewIds.tv_first_player_score).text = df.format(firstScore)
                resultView.findViewById<TextView>(ViewIds.tv_second_player_score).text = df.format(secondScore)
                resultView.findViewById<TextView>(ViewIds.tv_third_player_score).text = df.format(thirdScore)
                resultView.findViewById<TextView>(ViewIds.tv_fourth_player_score).text = df.format(fourthScore)

                // One drawable is loaded and set as the background of every score field whose
                // total is below zero. Fields at zero or above keep their layout background.
                val roundView: Drawable = ResourceUtils.getDrawable(
                    resultView.context,
                    R.drawable.rounded_circle
                )
                if (firstScore < 0)
                    resultView.findViewById<TextView>(ViewIds.tv_first_player_score)
                        .background = roundView
                if (secondScore < 0)
                    resultView.findViewById<TextView>(ViewIds.tv_second_player_score)
                        .background = roundView
                if (thirdScore < 0)
                    resultView.findViewById<TextView>(ViewIds.tv_third_player_score)
                        .background = roundView
                if (fourthScore < 0)
                    resultView.findViewById<TextView>(ViewIds.tv_fourth_player_score)
                        .background = roundView
            }
        }
    }

    /**
     * One seat's total, the image view that may show its medal, and its seat index 0..3. Seat 0 is
     * the one whose win plays the win sound.
     */
    data class Winner(val score: Double, val iv: ImageView, val playerId: Int)

    /**
     * Fixed table of display names indexed by player id modulo 500. It must keep exactly 500
     * entries for that modulo to stay in range.
     */
    object PlayerNames {
        /**
         * The list is built once, the first time the object is used, and read only by
         * onViewCreated.
         */
        val playerNames = listOf(
            "Player 1",
            "Player 2",
            "Bot1",
            "Bot2",
            "Bot3",
            "Player 6",
            "Player 7",
            "Player 8",
            "Player 9",
            "Player 10",
            "Player 11",
            "Player 12",
            "Player 13",
            "Player 14",
            "Player 15",
            "Player 16",
            "Player 17",
            "Player 18",
            "Player 19",
            "Player 20",
            "Player 21",
            "Player 22",
            "Player 23",
            "Player 24",
            "Player 25",
            "Player 26",
            "Player 27",
            "Player 28",
            "Player 29",
            "Player 30",
            "Player 31",
            "Player 32",
            "Player 33",
            "Player 34",
            "Player 35",
            "Player 36",
            "Player 37",
            "Player 38",
            "Player 39",
            "Player 40",
            "Player 41",
            "Player 42",
            "Player 43",
            "Player 44",
            "Player 45",
            "Player 46",
            "Player 47",
            "Player 48",
            "Player 49",
            "Player 50",
            "Player 51",
            "Player 52",
            "Player 53",
            "Player 54",
            "Player 55",
            "Player 56",
            "Player 57",
            "Player 58",
            "Player 59",
            "Player 60",
            "Player 61",
            "Player 62",
            "Player 63",
            "Player 64",
            "Player 65",
            "Player 66",
            " ",
            "Player 68",
            "Player 69",
            "Player 70",
            "Player 71",
            "Player 72",
            "Player 73",
            "Player 74",
            "Player 75",
            "Player 76",
            "Player 77",
            "Player 78",
            "Player 79",
            "Player 80",
            "Player 81",
            "Player 82",
            "Player 83",
            "Player 84",
            "Player 85",
            "Player 86",
            "Player 87",
            "Player 88",
            "Player 89",
            "Player 90",
            "Player 91",
            "Player 92",
            "Player 93",
            "Player 94",
            "Player 95",
            "Player 96",
            "Player 97",
            "Player 98",
            "Player 99",
            "Player 100",
            "Player 101",
            "Player 102",
            "Player 103",
            "Player 104",
            "Player 105",
            "Player 106",
            "Player 107",
            "Player 108",
            "Player 109",
            "Player 110",
            "Player 111",
            "Player 112",
            "Player 113",
            "Player 114",
            "Player 115",
            "Player 116",
            "Player 117",
            "Player 118",
            "Player 119",
            "Player 120",
            "Player 121",
            "Player 122",
            "Player 123",
            "Player 124",
            "Player 125",
            "Player 126",
            "Player 127",
            "Player 128",
            "Player 129",
            "Player 130",
            "Player 131",
            "Player 132",
            "Player 133",
            "Player 134",
            "Player 135",
            "Player 136",
            "Player 137",
            "Player 138",
            "Player 139",
            "Player 140",
            "Player 141",
            "Player 142",
            "Player 143",
            "Player 144",
            "Player 145",
            "Player 146",
            "Player 147",
            "Player 148",
            "Player 149",
            "Player 150",
            "Player 151",
            "Player 152",
            "Player 153",
            "Player 154",
            "Player 155",
            "Player 156",
            "Player 157",
            "Player 158",
            "Player 159",
            "Player 160",
            "Player 161",
            "Player 162",
            "Player 163",
            "Player 164",
            "Player 165",
            "Player 166",
            "Player 167",
            "Player 168",
            "Player 169",
            "Player 170",
            "Player 171",
            "Player 172",
            "Player 173",
            "Player 174",
            "Player 175",
            "Player 176",
            "Player 177",
            "Player 178",
            "Player 179",
            "Player 180",
            "Player 181",
            "Player 182",
            "Player 183",
            "Player 184",
            "Player 185",
            "Player 186",
            "Player 187",
            "Player 188",
            "Player 189",
            "Player 190",
            "Player 191",
            "Player 192",
            "Player 193",
            "Player 194",
            "Player 195",
            "Player 196",
            "Player 197",
            "Player 198",
            "Player 199",
            "Player 200",
            "Player 201",
            "Player 202",
            "Player 203",
            "Player 204",
            "Player 205",
            "Player 206",
            "Player 207",
            "Player 208",
            "Player 209",
            "Player 210",
            "Player 211",
            "Player 212",
            "Player 213",
            "Player 214",
            "Player 215",
            "Player 216",
            "Player 217",
            "Player 218",
            "Player 219",
            "Player 220",
            "Player 221",
            "Player 222",
            "Player 223",
            "Player 224",
            "Player 225",
            "Player 226",
            "Player 227",
            "Player 228",
            "Player 229",
            "Player 230",
            "Player 231",
            "Player 232",
            "Player 233",
            "Player 234",
            "Player 235",
            "Player 236",
            "Player 237",
            "Player 238",
            "Player 239",
            "Player 240",
            "Player 241",
            "Player 242",
            "Player 243",
            "Player 244",
            "Player 245",
            "Player 246",
            "Player 247",
            "Player 248",
            "Player 249",
            "Player 250",
            "Player 251",
            "Player 252",
            "Player 253",
            "Player 254",
            "Player 255",
            "Player 256",
            "Player 257",
            "Player 258",
            "Player 259",
            "Player 260",
            "Player 261",
            "Player 262",
            "Player 263",
            "Player 264",
            "Player 265",
            "Player 266",
            "Player 267",
            "Player 268",
            "Player 269",
            "Player 270",
            "Player 271",
            "Player 272",
            "Player 273",
            "Player 274",
            "Player 275",
            "Player 276",
            "Player 277",
            "Player 278",
            "Player 279",
            "Player 280",
            "Player 281",
            "Player 282",
            "Player 283",
            "Player 284",
            "Player 285",
            "Player 286",
            "Player 287",
            "Player 288",
            "Player 289",
            "Player 290",
            "Player 291",
            "Player 292",
            "Player 293",
            "Player 294",
            "Player 295",
            "Player 296",
            "Player 297",
            "Player 298",
            "Player 299",
            "Player 300",
            "Player 301",
            "Player 302",
            "Player 303",
            "Player 304",
            "Player 305",
            "Player 306",
            "Player 307",
            "Player 308",
            "Player 309",
            "Player 310",
            "Player 311",
            "Player 312",
            "Player 313",
            "Player 314",
            "Player 315",
            "Player 316",
            "Player 317",
            "Player 318",
            "Player 319",
            "Player 320",
            "Player 321",
            "Player 322",
            "Player 323",
            "Player 324",
            "Player 325",
            "Player 326",
            "Player 327",
            "Player 328",
            "Player 329",
            "Player 330",
            "Player 331",
            "Player 332",
            "Player 333",
            "Player 334",
            "Player 335",
            "Player 336",
            "Player 337",
            "Player 338",
            "Player 339",
            "Player 340",
            "Player 341",
            "Player 342",
            "Player 343",
            "Player 344",
            "Player 345",
            "Player 346",
            "Player 347",
            "Player 348",
            "Player 349",
            "Player 350",
            "Player 351",
            "Player 352",
            "Player 353",
            "Player 354",
            "Player 355",
            "Player 356",
            "Player 357",
            "Player 358",
            "Player 359",
            "Player 360",
            "Player 361",
            "Player 362",
            "Player 363",
            "Player 364",
            "Player 365",
            "Player 366",
            "Player 367",
            "Player 368",
            "Player 369",
            "Player 370",
            "Player 371",
            "Player 372",
            "Player 373",
            "Player 374",
            "Player 375",
            "Player 376",
            "Player 377",
            "Player 378",
            "Player 379",
            "Player 380",
            "Player 381",
            "Player 382",
            "Player 383",
            "Player 384",
            "Player 385",
            "Player 386",
            "Player 387",
            "Player 388",
            "Player 389",
            "Player 390",
            "Player 391",
            "Player 392",
            "Player 393",
            "Player 394",
            "Player 395",
            "Player 396",
            "Player 397",
            "Player 398",
            "Player 399",
            "Player 400",
            "Player 401",
            "Player 402",
            "Player 403",
            "Player 404",
            "Player 405",
            "Player 406",
            "Player 407",
            "Player 408",
            "Player 409",
            "Player 410",
            "Player 411",
            "Player 412",
            "Player 413",
            "Player 414",
            "Player 415",
            "Player 416",
            "Player 417",
            "Player 418",
            "Player 419",
            "Player 420",
            "Player 421",
            "Player 422",
            "Player 423",
            "Player 424",
            "Player 425",
            "Player 426",
            "Player 427",
            "Player 428",
            "Player 429",
            "Player 430",
            "Player 431",
            "Player 432",
            "Player 433",
            "Player 434",
            "Player 435",
            "Player 436",
            "Player 437",
            "Player 438",
            "Player 439",
            "Player 440",
            "Player 441",
            "Player 442",
            "Player 443",
            "Player 444",
            "Player 445",
            "Player 446",
            "Player 447",
            "Player 448",
            "Player 449",
            "Player 450",
            "Player 451",
            "Player 452",
            "Player 453",
            "Player 454",
            "Player 455",
            "Player 456",
            "Player 457",
            "Player 458",
            "Player 459",
            "Player 460",
            "Player 461",
            "Player 462",
            "Player 463",
            "Player 464",
            "Player 465",
            "Player 466",
            "Player 467",
            "Player 468",
            "Player 469",
            "Player 470",
            "Player 471",
            "Player 472",
            "Player 473",
            "Player 474",
            "Player 475",
            "Player 476",
            "Player 477",
            "Player 478",
            "Player 479",
            "Player 480",
            "Player 481",
            "Player 482",
            "Player 483",
            "Player 484",
            "Player 485",
            "Player 486",
            "Player 487",
            "Player 488",
            "Player 489",
            "Player 490",
            "Player 491",
            "Player 492",
            "Player 493",
            "Player 494",
            "Player 495",
            "Player 496",
            "Player 497",
            "Player 498",
            "Player 499",
            "Player 500"
        )
    }
}
