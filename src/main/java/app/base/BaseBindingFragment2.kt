package app.base

import androidx.viewbinding.ViewBinding
import chat.lib.app.common.base.BaseBindingFragment

/**
 * setupView() runs once the view exists; clearView() runs when it is destroyed.
 */
abstract class BaseBindingFragment2<T : ViewBinding> : BaseBindingFragment<T>() {

    override fun init() {
        setupView()
    }

    override fun onDestroyView() {
        clearView()
        super.onDestroyView()
    }

    open fun setupView() {
    }

    abstract fun clearView()
}
