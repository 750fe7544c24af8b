package app.session

import android.content.Intent
import android.view.LayoutInflater
import app.base.BaseBindingFragment2
import app.ui.binding.FragmentSessionBinding
import com.alvaza.chatroom.app.main.family.FamilyChatActivity
import com.alvaza.chatroom.app.main.local.LocalChatActivity

/**
 * The session tab: the family item opens the family chat under the item's title, the local item
 * opens the local chat.
 */
class SessionFragment : BaseBindingFragment2<FragmentSessionBinding>() {

    override fun setupView() {
        binding.viewFamilyItem.setOnClickListener {
            FamilyChatActivity.start(context, binding.viewFamilyItem.title)
        }
        binding.viewLocalItem.setOnClickListener {
            startActivity(Intent(context, LocalChatActivity::class.java))
        }
    }

    override fun createBinding(inflater: LayoutInflater): FragmentSessionBinding {
        return FragmentSessionBinding.inflate(inflater)
    }

    override fun clearView() {
    }
}
