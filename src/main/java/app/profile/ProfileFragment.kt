package app.profile

import android.view.LayoutInflater
import app.base.BaseBindingFragment2
import app.ui.binding.FragmentProfileBinding

/**
 * Bare property access inside setupView(); clearView() is an empty override.
 */
class ProfileFragment : BaseBindingFragment2<FragmentProfileBinding>() {

    override fun setupView() {
        binding
    }

    override fun createBinding(inflater: LayoutInflater): FragmentProfileBinding {
        // Inflated with no parent view, so the root's layout params are not resolved against a
        // container.
        return FragmentProfileBinding.inflate(inflater)
    }

    override fun clearView() {
    }
}
