/*
 * Subclasses supply createBinding and init. The fragment calls onCreateView before onViewCreated,
 * so binding is assigned by the time init runs.
 */
package chat.lib.app.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * The binding is created in onCreateView; init() runs once its view exists.
 */
abstract class BaseBindingFragment<T : ViewBinding> : Fragment() {

    /**
     * Reading it before onCreateView has run throws UninitializedPropertyAccessException.
     */
    lateinit var binding: T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // container is not passed on, so createBinding gets only the inflater.
        binding = createBinding(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    abstract fun createBinding(inflater: LayoutInflater): T

    abstract fun init()
}
