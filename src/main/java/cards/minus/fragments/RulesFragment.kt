/*
 * Shows the static fragment_rules_info layout. onViewCreated does no setup, so the screen stays as
 * inflated.
 */
package cards.minus.fragments

import android.view.View
import base.fragment.BaseFragment
import callbreak.minus.indian.R

class RulesFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_rules_info
    }

    override fun onViewCreated(view: View) {

    }
}
