package base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.d_2

import activity.HostActivity

abstract class BaseFragment : d_2() {
    private var appFragmentManager : AppFragmentManager ? = null
    private var dataBinding: ViewDataBinding ? = null

    open val binding: ViewDataBinding ?
        get() = dataBinding

    abstract fun getLayoutId(): Int

    abstract fun initViews(view: View)

    override fun Q0(view: View, savedInstanceState: Bundle?) {
        super.Q0(view, savedInstanceState)
        B1(true)
        // initViews runs only after the superclass call and B1(true).
        initViews(view)
    }

    val hostActivity: HostActivity?
        get() = k() as HostActivity?

    fun getFragmentManagerOrNull() : AppFragmentManager ? {
        // This is the host's manager, not the instance built by fragmentManager, and is null
        // without a host.
        return hostActivity?.appFragmentManager
    }

    val fragmentManager: AppFragmentManager
        get() {
            // Built on first access, then reused on every later read.
            if (this.appFragmentManager == null) {
                this.appFragmentManager = AppFragmentManager(q())
            }
            return this.appFragmentManager!!
        }

    override fun v0(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding?.root != null) {
            this.dataBinding = DataBindingUtil.inflate(A(), getLayoutId(), container, false)
            return dataBinding?.root
        }

        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun w0() {
        super.w0()
    }
}
