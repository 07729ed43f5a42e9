package cards.minus.fragments

import android.app.Dialog
import androidx.fragment.app.FragmentActivity

class BidDialog internal constructor(context: FragmentActivity, themeResId: Int) :
    Dialog(context, themeResId) {

    /**
     * Leaving this empty means the back key cannot close the bid dialog.
     */
    override fun onBackPressed() {
        // Intentionally empty — blocks back press for dialog
    }
}
