package chat.lib.app.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * The binding is created in onCreate, so subclasses may use it right after super.onCreate.
 * init() runs once the view exists; finish() closes the dialog.
 */
abstract class BaseBindingDialog<T : ViewBinding> : DialogFragment() {

    lateinit var binding: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding(LayoutInflater.from(requireContext()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    abstract fun createBinding(inflater: LayoutInflater): T

    abstract fun init()

    fun finish() {
        dismiss()
    }
}
