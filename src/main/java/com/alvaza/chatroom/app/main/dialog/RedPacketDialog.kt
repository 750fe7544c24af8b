/*
 * Red packet dialog that shows the sender's photo and name from messageBean when it is created.
 */
package com.alvaza.chatroom.app.main.dialog

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.alvaza.chatroom.app.bean.MessageBean
import app.ui.binding.DialogRedPacketBinding

class RedPacketDialog(activity: AppCompatActivity) : BaseDialog<DialogRedPacketBinding>(activity) {

    /**
     * Read only in onCreate, so it must be set before the dialog is first shown.
     */
    var messageBean: MessageBean? = null

    override fun createBinding(inflater: LayoutInflater) = DialogRedPacketBinding.inflate(inflater)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // apply runs on the Glide request manager; only the load call uses it, and the name line
        // just shares the block.
        Glide.with(activity).apply {
            load(messageBean?.user_photo).into(viewBinding.ivHeader)
            viewBinding.tvUserName.text = messageBean?.user_name
        }

        viewBinding.viewOpen.setOnClickListener { }
    }
}
