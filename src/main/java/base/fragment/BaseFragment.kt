package base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

import activity.BaseActivity

abstract class BaseFragment : DialogFragment() {
    private var appFragmentManager : FragmentTransactor ? = null
    private var dataBinding: ViewDataBinding ? = null

    open val binding: ViewDataBinding ?
        get() = dataBinding

    abstract fun getLayoutId(): Int

    abstract fun onViewCreated(view: View)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // onViewCreated(view) runs only after the superclass call and setHasOptionsMenu(true).
        onViewCreated(view)
    }

    val hostActivity: BaseActivity?
        get() = activity as BaseActivity?

    fun getFragmentManagerOrNull() : FragmentTransactor ? {
        // This is the host's manager, not the instance built by childTransactor, and is null
        // without a host.
        return hostActivity?.fragmentTransactionHelper
    }

    val childTransactor: FragmentTransactor
        get() {
            // Built on first access, then reused on every later read.
            if (this.appFragmentManager == null) {
                this.appFragmentManager = FragmentTransactor(childFragmentManager)
            }
            return this.appFragmentManager!!
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding?.root == null) {
            this.dataBinding = DataBindingUtil.inflate(layoutInflater, getLayoutId(), container, false)
            // A layout without data binding gives no binding, and is inflated as a plain view.
            dataBinding?.root?.let { return it }
        }

        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
