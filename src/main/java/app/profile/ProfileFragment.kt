/*
 * Shows the profile screen by inflating its view binding for the base fragment; clearView is left
 * empty, so nothing is released there.
 */
package app.profile

import android.view.LayoutInflater
import app.base.BaseBindingFragment2
import app.ui.binding.FragmentProfileBinding

class ProfileFragment : BaseBindingFragment2<FragmentProfileBinding>() {

    override fun createBinding(inflater: LayoutInflater): FragmentProfileBinding {
        return FragmentProfileBinding.inflate(inflater)
    }

    override fun clearView() {
    }
}
