/*
 * Runs one on-screen round of a four-player trick-taking card game, using a GameViewModel for the
 * rules and turn order. onCreate measures the screen and builds a 16-card deck. When the model's
 * init callback runs, the fragment builds the local player's 13 hand cards and deals the deck, and
 * the bid dialog opens after that. LiveData observers react as the turn, trick winner and
 * round-over values change. Player 0 plays by tap or drag, and players 1 to 3 are animated from
 * the model. Each animation's end action calls the model back to move the game forward.
 */
package cards.minus.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import base.fragment.BaseFragment
import callbacks.IntCallback
import callbreak.minus.indian.R
import cards.minus.ViewIds
import cards.minus.model.Card
import cards.minus.model.PlayerCards
import cards.minus.model.ScoreState
import cards.minus.util.AnalyticsHelper
import cards.minus.util.AppScopes
import cards.minus.util.GameSettings
import cards.minus.util.SoundManager
import cards.minus.viewModels.GameViewModel
import desgin.neu.views.SynthImageButton
import helpers.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loader.ResourceLoader
import ui.card.TryCardLayout
import utils.ResourceUtils
import utils.ViewEffects
import kotlin.math.min

/**
 * Acts as the click and touch listener for hand cards and as the IntCallback that receives the
 * chosen bid.
 */
@SuppressLint("Recycle")
class MinusGameFragment : BaseFragment(), View.OnClickListener, IntCallback, View.OnTouchListener {

    // --- Layout ----------------------------------------------------------
    private var screenHeight = 0f
    private var screenWidth = 0f
    private var cardHeight = 0f
    private var cardWidth = 0f
    private var cardStep = 0f
    private var firstCardX = 0f
    /**
     * How far neighbouring hand cards overlap, so consecutive cards sit cardStep apart.
     */
    private var cardGap = 40f
    private var centerY = 0f
    private var centerX = 0f
    private var edgeMargin = 40f
    /**
     * Offset between the finger and the dragged card's corner, kept from ACTION_DOWN so the card
     * does not jump under the finger.
     */
    private var touchOffsetX = 0f
    private var touchOffsetY = 0f

    // --- Deal groups -----------------------------------------------------
    private var bottomCards = DownSideCards(arrayListOf())
    private var rightCards = DownSideCards(arrayListOf())
    private var topCards = DownSideCards(arrayListOf())
    private var leftCards = DownSideCards(arrayListOf())

    // --- Infra -----------------------------------------------------------
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Views of the local player's hand, kept in the same order as firstPlayer.cards so one index
     * addresses both.
     */
    private val handCardViews = arrayListOf<View>()
    private val logTag = "MinusGameFragment"
    /**
     * The 16 face-down deck views, created in onCreate so they exist before the view does.
     */
    private val deckCards = arrayListOf<View>()
    /**
     * A new GameViewModel is made for each fragment instance, so game state lasts only as long as
     * this object.
     */
    private val gameViewModel = GameViewModel()

    /** Fires when the round has ended — shows the result screen. */
    private val gameEndedObserver = Observer<Boolean> { gameEnded ->
        if (gameEnded) onGameEndedChanged(true)
    }

    /** Fires when a player wins a trick — updates the score and animates the trick away. */
    private val winnerObserver = Observer<Int> { winnerIndex ->
        onWinnerChanged(winnerIndex)
    }

    /** Fires when a new turn starts — drive AI or activate local player. */
    private val currentPlayerObserver = Observer<Int> { currentIndex ->
        onCurrentPlayerChanged(currentIndex)
    }

    override fun getLayoutId(): Int = R.layout.fragment_minus_game

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View) {
        // The callback builds the hand and starts the deal only while the fragment is still
        // attached, since both need the view and a context.
        gameViewModel.init {
            if (ResourceLoader.isAttached(this@MinusGameFragment)) {
                createHandCards()
                updateScoreViews()
            }
        }
        // Deck views were made in onCreate, before any container existed, so they are added here.
        attachDeckCards()
        view.findViewById<SynthImageButton>(ViewIds.scoreButton)
            .setOnClickListener { onScoreButtonClicked(it) }
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed even
        // if the fragment lives on.
        gameViewModel.getCurrentPlayerIndex().observe(viewLifecycleOwner, currentPlayerObserver)
        gameViewModel.getWinnerIndex().observe(viewLifecycleOwner, winnerObserver)
        gameViewModel.roundOver.observe(viewLifecycleOwner, gameEndedObserver)
    }

    /**
     * Plays the given hand card: every hand card is disabled first so a second card cannot be
     * played while this one flies to the centre. When the move ends, onCardAnimationEnd removes
     * the card and passes the turn.
     */
    override fun onClick(view: View) {
        Logger.log(logTag, "down clicked")
        playSlideSound(0.5f, 0.5f)
        handCardViews.forEach { child -> child.isClickable = false }
        clickedCard = view
        playCardToCenter(view)
            .withEndAction { onCardAnimationEnd(view) }
    }

    /**
     * Lets a playable card be dragged and plays it when the finger lifts. A card that is not
     * clickable consumes the touch and does nothing, which blocks drags of unplayable cards.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (!view.isClickable) return true
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // rawX/rawY are screen coordinates; keeping the difference lets ACTION_MOVE place
                // the card at finger plus offset.
                touchOffsetX = view.x - event.rawX
                touchOffsetY = view.y - event.rawY
                Logger.log("tttttt", "down")
                // Disables the other cards, then re-enables this one so it can still be played on
                // release.
                handCardViews.forEach { child -> child.isClickable = false }
                view.isClickable = true
            }
            MotionEvent.ACTION_MOVE -> {
                Logger.log("tttttt", "move")
                // Zero delay and duration make the card follow the finger at once instead of
                // easing.
                view.animate()
                    .x(event.rawX + touchOffsetX)
                    .y(event.rawY + touchOffsetY)
                    .setStartDelay(0)
                    .setDuration(0)
                    .start()
            }
            MotionEvent.ACTION_UP -> {
                touchOffsetX = 0f
                touchOffsetY = 0f
                Logger.log("tttttt", "action Up")
                // Releasing a dragged card plays it through the same path as a tap, from wherever
                // it was dropped.
                onClick(view)
            }
            else -> return false
        }
        return true
    }

    // --- Player turn model -----------------------------------------------

    /**
     * Index 0 is the local player; the others play their cards automatically.
     */
    private fun onCurrentPlayerChanged(currentIndex: Int?) {
        Logger.log("ttttt", "currentPlayerIndex = $currentIndex")
        // For players 1 to 3, one face-down pile card fades out when the model reports room for a
        // card, and the played card then slides in. If playNextCard returns null, nothing is
        // animated and advanceTurn is not called from here.
        when (currentIndex) {
            // Only the local player's cards that the model allows for the current trick become
            // clickable.
            0 -> highlightPlayableCards(gameViewModel.firstPlayer.playableCards(gameViewModel.currentTrick))
            1 -> {
                if (gameViewModel.hasRoomForCard(1)) fadeOutCard(rightCards.imageViewList.removeLastOrNull())
                gameViewModel.playNextCard(1)?.let { card ->
                    startRightDeal(card)
                        .withEndAction { onPlayerOneTurnEnded() }
                }
            }
            2 -> {
                if (gameViewModel.hasRoomForCard(2)) fadeOutCard(topCards.imageViewList.removeLastOrNull())
                gameViewModel.playNextCard(2)?.let { card ->
                    startTopDeal(card)
                        .withEndAction { onPlayerTwoTurnEnded() }
                }
            }
            3 -> {
                if (gameViewModel.hasRoomForCard(3)) fadeOutCard(leftCards.imageViewList.removeLastOrNull())
                gameViewModel.playNextCard(3)?.let { card ->
                    startLeftDeal(card)
                        .withEndAction { onPlayerThreeTurnEnded() }
                }
            }
        }
    }

    private fun onPlayerOneTurnEnded() {
        // Called when player 1's card has landed, so the next turn starts only after the animation
        // finishes.
        gameViewModel.advanceTurn()
    }

    private fun onPlayerTwoTurnEnded() {
        gameViewModel.advanceTurn()
    }

    private fun onPlayerThreeTurnEnded() {
        gameViewModel.advanceTurn()
    }

    // --- Trick utilities -------------------------------------------------

    private fun onWinnerChanged(winnerIndex: Int?) {
        Logger.log("ttttt","winnerObserver = $winnerIndex")
        // Only a win by the local player plays the hand-win sound.
        if(winnerIndex  == 0){
            SoundManager.getInstance().playSound(R.raw.hand_win, priority = 2)
        }
        // Updates the winner's trick count and picks the view of the card that winner played in
        // this trick. All four lateinit card fields must already be set, or reading one throws.
        val winnerCard = when (winnerIndex) {
            0 -> { showScore(gameViewModel.firstPlayer, ViewIds.firstPlayerScore); clickedCard }
            1 -> { showScore(gameViewModel.secondPlayer, ViewIds.secondPlayerScore); secondPlayerCard }
            2 -> { showScore(gameViewModel.thirdPlayer, ViewIds.thirdPlayerScore); thirdPlayerCard }
            3 -> { showScore(gameViewModel.fourthPlayer, ViewIds.fourthPlayerScore); fourthPlayerCard }
            else -> null
        }
        // Assumes winnerIndex is 0 to 3; any other value makes winnerCard null and this line throws.
        winnerCard!!.findViewById<ImageView>(ViewIds.cardShade)?.background = ResourceUtils.getDrawable(requireContext(), R.drawable.winner_shades)
        // Every card in the trick slides off toward the winner's side, and then the next trick
        // starts.
        animateTrickWinner(clickedCard, secondPlayerCard, thirdPlayerCard, fourthPlayerCard, winnerIndex!!)

    }

    /** Shows the tricks a player has won, in green once the bid is reached. */
    private fun showScore(player: PlayerCards, scoreViewId: Int) {
        requireView().findViewById<TextView>(scoreViewId).text = player.wonTricks.toString()
        // Here tricks is the bid: once tricks won reach it, for example 3 of 3, the count turns
        // green and stays green.
        if (player.wonTricks >= player.tricks) {
            requireView().findViewById<TextView>(scoreViewId)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.green))
        }
    }

    /**
     * Removes the card from the hand and model first, then advances, so the next observer sees an
     * updated hand.
     */
    private fun onCardAnimationEnd(cardView: View) {
        removeCardFromHand(cardView)
        gameViewModel.advanceTurn()
    }

    private fun onScoreButtonClicked(view: View) {
        ViewEffects.animateClick(view)
        showScoreDialog()
    }

    private fun onGameEndedChanged(isGameEnded: Boolean) {
        if (isGameEnded) startGameEndFlow()
    }

    private fun playSlideSound(leftVolume: Float, rightVolume: Float) {
        SoundManager.getInstance().playSound(R.raw.card_slide, rate = 1.0f, leftVolume = leftVolume, rightVolume = rightVolume)
    }

    private fun removeCardFromHand(view: View) {
        // Matched by view id, which createPlayerCardView makes unique, and the same index is used
        // in the model's card list.
        val index = handCardViews.indexOfFirst { it.id == view.id }
        // Moving the start right by half a step keeps the smaller hand centred: with cardStep
        // 78.08 the first card moves 39.04 px.
        firstCardX += (cardWidth - cardGap) / 2f
        handCardViews.removeAt(index)

        gameViewModel.firstPlayer.let { player ->
            // Play the card, then remove it from the hand
            gameViewModel.playCard(player.cards[index])
            player.removeCard(player.cards[index])
        }

        realignHandCards()
    }

    /**
     * Slides the remaining cards into place at cardStep spacing, starting at the updated
     * firstCardX, after a 250 ms delay. This also drops any card that highlightPlayableCards had
     * raised back to hand level.
     */
    private fun realignHandCards() {
        var posX = firstCardX
        handCardViews.forEach { cardView ->
            cardView.animate().x(posX).y(screenHeight - cardHeight).setStartDelay(250)
            posX += cardStep
        }
    }

    /**
     * Removes the four trick views from the card container once the trick animation ends, so
     * played views do not pile up.
     */
    private fun removeTrickCards(
        player1: View,
        player2: View,
        player3: View,
        player4: View
    ) {
        view?.findViewById<FrameLayout>(ViewIds.cardContainer)?.apply {
            removeView(player1)
            removeView(player2)
            removeView(player3)
            removeView(player4)
        }
    }

    private fun startNextTrick() {
        // Resets the model's turn, which is expected to lead the observers into the next trick.
        gameViewModel.resetTurn()
    }

    /** Receives the local player's chosen bid. */
    override fun onResult(tricks: Int) {
        // The dialog may answer after the fragment has detached, and requireView would throw then.
        if (!ResourceLoader.isAttached(this)) return
        requireView().findViewById<TextView>(ViewIds.firstPlayerBid).text = tricks.toString()
        requireView().findViewById<LinearLayout>(ViewIds.firstPlayerInfo).visibility = View.VISIBLE
        // z is only available from Lollipop onward; older versions use bringToFront to keep the
        // panel above the cards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requireView().findViewById<LinearLayout>(ViewIds.firstPlayerInfo).z = 1000f
        } else {
            requireView().findViewById<LinearLayout>(ViewIds.firstPlayerInfo).bringToFront()
        }
        // Stores the bid that showScore later compares against, then shows all four info panels
        // and moves the dealer on in the model.
        gameViewModel.firstPlayer.tricks = tricks

        requireView().findViewById<LinearLayout>(ViewIds.secondPlayerInfo).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(ViewIds.thirdPlayerInfo).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(ViewIds.fourthPlayerInfo).visibility = View.VISIBLE

        gameViewModel.advanceDealer()
    }

    /** Deals the deck cards to the four piles, one card every 100 ms: bottom, right, top, left. */
    private fun dealCards() {
        AppScopes.mainScope.launch {
            // With 16 cards, index % 4 gives each pile four cards. Rotation grows by 2° per card,
            // so the last card (index 15) ends at 30° and the piles look fanned.
            deckCards.forEachIndexed { index, cardView ->
                val rotation = index * 2f
                val dest: ViewPropertyAnimator = when (index % 4) {
                    0 -> { bottomCards.imageViewList.add(cardView); cardView.animate().y(screenHeight - cardHeight - 40) }
                    1 -> { rightCards.imageViewList.add(cardView); cardView.animate().x(screenWidth - cardWidth - 40) }
                    2 -> { topCards.imageViewList.add(cardView); cardView.animate().y(40f) }
                    else -> { leftCards.imageViewList.add(cardView); cardView.animate().x(40f) }
                }
                dest.setDuration(100).rotation(rotation)
                // Suspends between cards on the main scope, so the whole deal takes about 1.6 s
                // without blocking the UI thread.
                delay(100)
            }
            // The bottom pile is the local player's, and its face-down views are removed because
            // the real hand cards replace them.
            bottomCards.imageViewList.forEach { view?.findViewById<FrameLayout>(ViewIds.cardContainer)?.removeView(it) }
            restoreHandAfterDeal()
        }
    }

    /**
     * Shows all four players' bids, plays the shuffle sound and starts the deal. It runs from the
     * model's init callback, after the hand views exist.
     */
    private fun updateScoreViews() {
        view?.findViewById<TextView>(ViewIds.firstPlayerBid)?.text = gameViewModel.firstPlayer.tricks.toString()
        view?.findViewById<TextView>(ViewIds.secondPlayerBid)?.text = gameViewModel.secondPlayer.tricks.toString()
        view?.findViewById<TextView>(ViewIds.thirdPlayerBid)?.text = gameViewModel.thirdPlayer.tricks.toString()
        view?.findViewById<TextView>(ViewIds.fourthPlayerBid)?.text = gameViewModel.fourthPlayer.tricks.toString()
        SoundManager.getInstance().playSound(R.raw.card_shuffle, 1, 1.2f)
        dealCards()
    }

    private fun setupGameBoard() {
        // Metrics must be computed first because createDeckCards sizes and centres each card from
        // them.
        computeLayoutMetrics()
        createDeckCards(16)
    }


    /**
     * Builds a ScoreState from each player's score for the round and shows it in the result
     * dialog.
     */
    private fun startGameEndFlow() {
        val scoreState = ScoreState(
            GameSettings.currentGameGroupId,
            gameViewModel.calculateScore(gameViewModel.firstPlayer),
            gameViewModel.calculateScore(gameViewModel.secondPlayer),
            gameViewModel.calculateScore(gameViewModel.thirdPlayer),
            gameViewModel.calculateScore(gameViewModel.fourthPlayer),
        )
        getFragmentManagerOrNull()?.showDialog(GameResultFragment.newInstance(scoreState))
    }

    private fun showScoreDialog() {
        // The score button opens the same result dialog, but with only the game group id and no
        // round scores.
        val scoreState = ScoreState(GameSettings.currentGameGroupId)
        getFragmentManagerOrNull()?.showDialog(GameResultFragment.newInstance(scoreState))
        AnalyticsHelper.logEvent("SCORE_BUTTON", "GAME_FRAGMENT")
    }

    // Re-attaches the hand cards to the card area, then opens the bid selection
    private fun restoreHandAfterDeal() {
        reattachHandCards()
        // The 100 ms delay lets the re-added hand settle first. isAdded is checked because the
        // post can run after the fragment leaves; onDestroy also clears pending posts.
        mainHandler.postDelayed({ if (isAdded) showBidSelection() }, 100)
    }

    private fun reattachHandCards() {
        handCardViews.forEach { cardView ->
            (cardView.parent as? ViewGroup)?.removeView(cardView)
            view?.findViewById<FrameLayout>(ViewIds.cardContainer)?.addView(cardView)
        }
    }

    private fun playCardToCenter(view: View): ViewPropertyAnimator {
        // Raised above the other cards so the played card is drawn on top at the centre.
        view.bringToFront()
        return view.animate()
            .x(centerX - cardWidth / 2)
            .y(centerY - edgeMargin)
            .setDuration(300)
    }

    private fun attachDeckCards() {
        deckCards.forEach { cardView ->
            if (cardView.parent == null) {
                requireView().findViewById<FrameLayout>(ViewIds.cardContainer).addView(cardView)
            }
        }
    }

    /**
     * Relies on handCardViews and firstPlayer.cards sharing indices. Playable cards become
     * clickable and rise by a fifth of the card height, for example 28.8 px for a 144 px card. All
     * other cards are disabled.
     */
    private fun highlightPlayableCards(playable: List<Card>) {
        handCardViews.forEachIndexed { index, button ->
            val card = gameViewModel.firstPlayer.cards.getOrNull(index)
            val canPlay = card != null && card in playable
            if (canPlay) {
                button.isClickable = true
                button.animate().y(handCardViews[index].y - cardHeight / 5)
            } else {
                button.isClickable = false
            }
        }
    }

    /**
     * Player 1's card waits 500 ms by default before moving, like the left and top cards.
     */
    private fun startRightDeal(card: Card, startDelay: Long = 500L): ViewPropertyAnimator {
        return buildRightDealAnimation(card, startDelay)
    }

    private fun startLeftDeal(card: Card): ViewPropertyAnimator {
        return buildLeftDealAnimation(card)
    }

    private fun startTopDeal(card: Card): ViewPropertyAnimator {
        return buildTopDealAnimation(card)
    }

    // -----------------------------------------------------------------------
    // Animation builders
    // -----------------------------------------------------------------------

    private fun buildRightDealAnimation(card: Card, startDelay: Long): ViewPropertyAnimator {
        // Starts the card off-screen at the right edge, invisible and at mid-height. It fades in
        // toward the centre and turns -90° to lie sideways. The view is stored in secondPlayerCard
        // for trick scoring.
        playSlideSound(0f, +0.5f)   // spatial -> right ear
        val drawableId: Int = card.drawableId
        val playerRightCard: View = createPlayerCardView(drawableId)
        secondPlayerCard = playerRightCard
        playerRightCard.x = screenWidth
        playerRightCard.y = (screenHeight - cardHeight) / 2f
        playerRightCard.alpha = 0f
        requireView().findViewById<FrameLayout>(ViewIds.cardContainer).addView(playerRightCard)
        val animator = playerRightCard.animate()
        animator.x(centerX)
        animator.y(centerY - cardWidth / 2 - edgeMargin)
        animator.alpha(1f)
        animator.rotation(-90f)
        animator.setStartDelay(startDelay)
        return animator
    }

    private fun buildLeftDealAnimation(card: Card): ViewPropertyAnimator {
        // Starts at the left edge and turns 90°, stopping left of centre by one card height less
        // the margin; stored in fourthPlayerCard.
        playSlideSound(+0.5f, 0f)   // spatial -> left ear
        val drawableId: Int = card.drawableId
        val playerLeftCard: View = createPlayerCardView(drawableId)
        fourthPlayerCard = playerLeftCard
        playerLeftCard.x = 0f
        playerLeftCard.y = (screenHeight - cardHeight) / 2f
        playerLeftCard.alpha = 0f
        requireView().findViewById<FrameLayout>(ViewIds.cardContainer).addView(playerLeftCard)
        val animator = playerLeftCard.animate()
        animator.rotation(90f)
        animator.alpha(1f)
        animator.x(centerX - cardHeight + edgeMargin)
        animator.y(centerY - cardWidth / 2)
        animator.setStartDelay(500)
        return animator
    }

    private fun buildTopDealAnimation(card: Card): ViewPropertyAnimator {
        // Equal volume on both channels, since this card comes from straight above; the view is
        // stored in thirdPlayerCard.
        playSlideSound(+0.4f, +0.4f)
        val drawableId: Int = card.drawableId
        val playerTopCard: View = createPlayerCardView(drawableId)
        thirdPlayerCard = playerTopCard
        playerTopCard.x = centerX - cardWidth / 2f
        playerTopCard.y = 0f
        playerTopCard.alpha = 0f
        requireView().findViewById<FrameLayout>(ViewIds.cardContainer).addView(playerTopCard)
        val animator = playerTopCard.animate()
        animator.alpha(1f)
        animator.x(centerX - cardWidth / 2 + edgeMargin)
        animator.y(centerY - cardHeight + edgeMargin)
        animator.setStartDelay(500)
        return animator
    }

    private fun createPlayerCardView(drawableId: Int): View {
        val ctx: Context = requireContext()
        val cardView: View = TryCardLayout(ctx, drawableId)
        // A fresh id for each view lets removeCardFromHand find a card by id.
        cardView.id = View.generateViewId()
        cardView.layoutParams = ViewGroup.LayoutParams(cardWidth.toInt(), cardHeight.toInt())
        return cardView
    }

    override fun onDestroy() {
        // Drops any pending bid-dialog post, so it cannot run on a destroyed fragment.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
        Logger.log(logTag, "destroy")
    }

    /**
     * Holds the face-down views of one deal pile; an AI player's pile shrinks by one per turn
     * through fadeOutCard.
     */
    data class DownSideCards(val imageViewList: ArrayList<View>)

    private fun createDeckCards(size: Int) {
        for (count in 0 until size) {
            val cardImage = ImageView(context)
            // Centre the deck on screen
            cardImage.x = (screenWidth - cardWidth) / 2f
            cardImage.y = (screenHeight - cardHeight) / 2f
            cardImage.layoutParams =
                ViewGroup.LayoutParams(((0.9f) * cardWidth).toInt(), (cardWidth * 1.2f).toInt())
            cardImage.setImageResource(R.drawable.testing_1)
            cardImage.scaleType = ImageView.ScaleType.FIT_XY
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cardImage.elevation = cardImage.resources.getDimension(R.dimen.card_elevation)
            }
            cardImage.id = View.generateViewId()
            deckCards.add(cardImage)
        }
    }

    /** Create the 13 hand-card views for the local player. */
    private fun createHandCards() {
        // Needs at least 13 cards in firstPlayer.cards. Views start disabled and are added to the
        // container only after the deal, by reattachHandCards.
        var posX = firstCardX
        val posY = screenHeight - cardHeight
        for (index in 0..12) {
            val cardView = createPlayerCardView(gameViewModel.firstPlayer.cards[index].drawableId)
            cardView.x = posX
            cardView.layoutParams = ViewGroup.LayoutParams(cardWidth.toInt(), cardHeight.toInt())
            cardView.y = posY
            cardView.setOnClickListener(this@MinusGameFragment)
            cardView.setOnTouchListener(this@MinusGameFragment)
            cardView.isClickable = false
            handCardViews.add(cardView)
            posX += cardStep
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists; computeLayoutMetrics needs only the activity's window
        // manager.
        setupGameBoard()
    }

    /**
     * These hold the current trick's four played cards; they are this fragment's own, so nothing
     * keeps them once it is gone.
     */
    private lateinit var clickedCard: View
    private lateinit var secondPlayerCard: View
    private lateinit var thirdPlayerCard: View
    private lateinit var fourthPlayerCard: View

    /**
     * Each branch applies the same 400 ms delay and 300 ms length to all four cards, so the last
     * one's end action fires about when all four finish. Cards slide to the winner's edge: winner
     * 0 to the bottom, 1 to x = screenWidth, 2 to the top, 3 to x = 0. Rotations of 0° and 90°
     * alternate so the cards line up as they leave.
     */
    private fun animateTrickWinner(
        player1: View,
        player2: View,
        player3: View,
        player4: View,
        winner: Int
    ): ViewPropertyAnimator? = when (winner) {
        0 -> {
            animateBottomTrick(player1, 0f)
            animateBottomTrick(player2, 90f)
            animateBottomTrick(player3, 0f)
            animateBottomTrick(player4, 90f)
        }
        1 -> {
            animateLeftTrick(player1, 90f)
            animateLeftTrick(player2, 0f)
            animateLeftTrick(player3, 90f)
            animateLeftTrick(player4, 0f)
        }

        2 -> {
            animateTopTrick(player1, 0f)
            animateTopTrick(player2, 90f)
            animateTopTrick(player3, 0f)
            animateTopTrick(player4, 90f)
        }
        3 -> {
            animateRightTrick(player1, 90f)
            animateRightTrick(player2, 0f)
            animateRightTrick(player3, 90f)
            animateRightTrick(player4, 0f)
        }
        else -> null
    }?.withEndAction {
            removeTrickCards(player1, player2, player3, player4)
            startNextTrick()
        }

    private fun animateBottomTrick(view: View, rotate: Float) : ViewPropertyAnimator {
            return animateCard(view, null, screenHeight, rotate, 0f)
    }

    private fun animateRightTrick(view: View, rotate: Float) : ViewPropertyAnimator {
            return animateCard(view, 0f, null, rotate, 0f)
    }

    private fun animateLeftTrick(view: View, rotate: Float) : ViewPropertyAnimator {
            return animateCard(view, screenWidth, null, rotate, 0f)
    }
    private fun animateTopTrick(view: View, rotate: Float) : ViewPropertyAnimator {
            return animateCard(view, null, 0f, rotate, 0f)
    }

    private fun animateCard(view: View, x: Float?, y: Float?, rotation: Float, alpha: Float): ViewPropertyAnimator {
        // Fades the card to the given alpha; a null x or y keeps the current coordinate, so each
        // card moves along one axis only.
        return view.animate()
                .alpha(alpha)
                .setStartDelay(400)
                .setDuration(300)
                .x(x ?: view.x)
                .y(y ?: view.y)
                .rotation(rotation)
    }
    /**
     * Takes the popped pile view, which may be null once the pile is empty. It fades the view out
     * and then removes it from the container.
     */
    private fun fadeOutCard(view: View?) = view?.let { card -> card.animate().alpha(0f).withEndAction { removeCardFromLayout(card) } }
    private fun removeCardFromLayout(view: View) = this@MinusGameFragment.view?.findViewById<FrameLayout>(ViewIds.cardContainer)?.removeView(view)


    private fun computeLayoutMetrics() {
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenHeight = displayMetrics.heightPixels.toFloat()
        screenWidth = displayMetrics.widthPixels.toFloat()
        centerY = (screenHeight / 2.0).toFloat()
        centerX = (screenWidth / 2.0).toFloat()
        // 13 cards fit across the available screen width
        cardWidth = (screenWidth + 12 * cardGap) / 13
        // Height is the smaller of a fifth-ish of the screen and 1.2 × width: min(408.5, 144) =
        // 144. Width is then recomputed as 144 × 0.82 = 118.08.
        cardHeight = min(screenHeight / 4.7f, cardWidth * 1.2f)
        cardWidth = cardHeight * 0.82f
        cardStep = cardWidth - cardGap
        // Centres the row of 13 cards: (1080 − 1535.04 + 480) / 2 = 12.48, so the last card ends
        // 12.48 px from the right edge.
        firstCardX = (screenWidth - cardWidth * 13f + cardGap * 12f) / 2f
    }

    private fun showBidSelection() {
        if (context != null) {
            // The dialog opens with the player's current bid, and setBidListener routes its answer
            // to onResult.
            val dialog = BidSelectionFragment.newInstance(gameViewModel.firstPlayer.tricks)
            dialog.setBidListener(this)
            getFragmentManagerOrNull()?.showDialog(dialog)
        }
    }
}
