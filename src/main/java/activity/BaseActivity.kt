package activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import base.fragment.FragmentTransactor

/**
 * Host of the fragments: sets its layout and owns the transactor over its fragment container.
 */
abstract class BaseActivity : AppCompatActivity() {

    var fragmentTransactionHelper: FragmentTransactor? = null
        private set

    abstract fun getLayoutId(): Int

    abstract fun getFragmentContainerId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // Null until onCreate runs. It is built after setContentView, so the container named by
        // getFragmentContainerId is already in the layout.
        fragmentTransactionHelper = FragmentTransactor(supportFragmentManager, getFragmentContainerId())
    }
}
