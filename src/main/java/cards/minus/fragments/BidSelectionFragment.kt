/*
 * Shows a dialog fragment in which the player taps a bid from 1 to 13 and confirms it. newInstance
 * passes the suggested bid in the arguments, and setBidListener must be set before Done can
 * deliver the chosen bid. Each tap moves the highlight from the previously tapped number to the
 * new one. Every click, even one with no matching branch, sends an analytics event of type
 * "BID_DIALOG".
 */
package cards.minus.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import base.fragment.BaseFragment
import callbacks.IntCallback
import callbreak.minus.indian.R
import cards.minus.ViewIds
import cards.minus.util.AnalyticsHelper
import cards.minus.util.SoundManager
import desgin.neu.views.SynthImageButton
import utils.ResourceUtils
import utils.ViewEffects

class BidSelectionFragment : BaseFragment(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.fragment_bid_selection
    }

    /**
     * Null until the first number is tapped, so on that first tap there is no earlier highlight to
     * clear.
     */
    private var selectedBidView: TextView? = null
    /**
     * Starts at 1, so pressing Done without tapping a number reports 1.
     */
    private var selectedBid = 1
    private var suggestedBid = 1
    private var bidListener: IntCallback? = null

    /**
     * If the arguments or the "BID_SUGGESTED" key are missing, the suggested bid stays 1.
     */
    override fun onViewCreated(view: View) {
        arguments?.let {
            suggestedBid = it.getInt("BID_SUGGESTED", 1)
        }

        // Taps outside the dialog do not close it. The window sits at the top with a transparent
        // background, sized to its content and placed 10 pixels down from the top edge.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setGravity(Gravity.TOP)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val layoutParams = dialog?.window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams?.y = 10
        dialog?.window?.attributes = layoutParams

        (this.view?.findViewById<View>(ViewIds.tvOne) as TextView).setOnClickListener(this)
        (this.view?.findViewById<View>(ViewIds.tvTwo) as TextView).setOnClickListener(this)
        (this.view?.findViewById<View>(ViewIds.tvThree) as TextView).setOnClickListener(this)

        (this.view?.findViewById<View>(ViewIds.tvFour) as TextView).setOnClickListener(this)
        (this.view?.findViewById<View>(ViewIds.tvFive) as TextView).setOnClickListener(this)
        (this.view?.findViewById<View>(ViewIds.tvSix) as TextView).setOnClickListener(this)

        (this.view?.findViewById<View>(ViewIds.tvSeven) as TextView).setOnClickListener(this)
        (this.view?.findViewById<View>(ViewIds.tvEight) as TextView).setOnClickListener(this)
        (this.view?.findViewById<View>(ViewIds.tvNine) as TextView).setOnClickListener(this)

        (this.view?.findViewById<View>(ViewIds.tvTen) as TextView).setOnClickListener(this)
        (this.view?.findViewById<View>(ViewIds.tvEleven) as TextView).setOnClickListener(this)
        (this.view?.findViewById<View>(ViewIds.tvTwelve) as TextView).setOnClickListener(this)

        (this.view?.findViewById<View>(ViewIds.tvThirteen) as TextView).setOnClickListener(this)

        (this.view?.findViewById<View>(ViewIds.ivDone) as SynthImageButton).setOnClickListener(this)
        (this.view?.findViewById<View>(ViewIds.ivBidSuggestion) as SynthImageButton).setOnClickListener(this)
    }

    /**
     * Kept only in a plain field and not in the arguments, so a fragment that is rebuilt from
     * saved state has no listener until this is called again.
     */
    fun setBidListener(listener: IntCallback) {
        bidListener = listener
    }

    companion object {
        fun newInstance(suggestedBid: Int): BidSelectionFragment {
            val dialog = BidSelectionFragment()
            val args = Bundle()
            args.putInt("BID_SUGGESTED", suggestedBid)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Setting a background resource can replace the view's padding with the drawable's own
     * padding, so the four paddings are saved first and then put back.
     */
    fun setBackgroundKeepPadding(v: View, backgroundResId: Int) {
        val paddingBottom = v.paddingBottom
        val paddingLeft = v.paddingLeft
        val paddingRight = v.paddingRight
        val paddingTop = v.paddingTop
        v.setBackgroundResource(backgroundResId)
        v.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    override fun onClick(view: View?) {
        if (view == null) return

        val analyticActionId: String?
        val analyticActionValue: String?

        if (view.id == R.id.iv_done && bidListener != null) {
            ViewEffects.animateClick(view)
            bidListener!!.onResult(selectedBid)
            dialog?.cancel()
            analyticActionId = "BID_CLOSE"
            analyticActionValue = null
        } else if (view.id == R.id.iv_bid_suggestion) {
            ViewEffects.animateClick(view)
            Toast.makeText(context, "Suggest Bid is ${suggestedBid}", Toast.LENGTH_SHORT)
                .show()
            analyticActionId = "BID_HINT"
            analyticActionValue = null
        } else if (view is TextView) {
            SoundManager.getInstance().playSound(R.raw.touch)
            selectedBidView?.apply {
                setBackgroundKeepPadding(this, R.drawable.bid_unselected_bg)
                setTextColor(ResourceUtils.getColor(this@BidSelectionFragment.context!!, R.color.card_black))
            }
            selectedBidView = view
            selectedBidView?.apply {
                setBackgroundKeepPadding(this, R.drawable.bid_selected_bg)
                setTextColor(ResourceUtils.getColor(this@BidSelectionFragment.context!!, R.color.white))
            }
            // The cell text is trimmed and then parsed, so " 7 " becomes 7. Text that is not a
            // whole number would throw a NumberFormatException here.
            selectedBid = view.text.toString().trim().toInt()
            analyticActionValue = selectedBid.toString()
            analyticActionId = "BID_AMOUNT"
        } else {
            analyticActionId = null
            analyticActionValue = null
        }

        AnalyticsHelper.logEvent(
            actionId = analyticActionId,
            actionType = "BID_DIALOG",
            actionValue = analyticActionValue
        )
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * BidDialog ignores the back button, so together with setCanceledOnTouchOutside(false) the
     * dialog can only be closed through the Done branch.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BidDialog(activity!!, theme)
    }

}
