package chat.lib.app.common.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * The binding is created and set as the content view in onCreate, then init() runs.
 * viewBinding is the same instance as binding.
 */
abstract class BaseBindingActivity<T : ViewBinding> : AppCompatActivity() {

    lateinit var binding: T

    val viewBinding: T get() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding(layoutInflater)
        setContentView(binding.root)
        init()
    }

    abstract fun createBinding(inflater: LayoutInflater): T

    abstract fun init()
}
