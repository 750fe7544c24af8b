/*
 * Runs a feedback form that checks the contact field and then the description field. When both
 * hold text, it shows the suggest_callback string as a toast and closes. The entered text is read
 * only for these checks, so this code does not keep or send it.
 */
package com.alvaza.chatroom.app.main.profile.setting

import android.text.TextUtils
import android.view.LayoutInflater
import app.ui.binding.ChatActivitySuggestBinding
import cm.lib.core.`in`.ICMObserver
import cm.logic.utils.ToastUtils
import com.citypackage.townsman.app.R
import chat.lib.app.common.base.BaseBindingActivity
import chat.lib.app.common.core.AppFactory
import chat.lib.app.common.core.setting.UserService
import shared.chat.client.app.utils.ColorUtils
import shared.chat.client.app.utils.ImmersiveUtils

class SuggestActivity: BaseBindingActivity<ChatActivitySuggestBinding>() {
    override fun createBinding(inflater: LayoutInflater): ChatActivitySuggestBinding {
        return ChatActivitySuggestBinding.inflate(inflater)
    }

    override fun init() {
        ImmersiveUtils.applyImmersive(this)
        val userService = AppFactory.instance.createInstance(UserService::class.java)

        binding.btnSubmit.setOnClickListener {
            val edtConnect = binding.edtConnect.text
            // Contact is checked first, so with both fields empty only the contact prompt appears.
            // TextUtils.isEmpty counts null or zero-length text as empty, but text made only of
            // spaces passes.
            if (TextUtils.isEmpty(edtConnect)) {
                ToastUtils.show("请填写联系方式")
                return@setOnClickListener
            }
            val edtDescribe = binding.edtDescribe.text
            if (TextUtils.isEmpty(edtDescribe)) {
                ToastUtils.show("请填写问题描述")
                return@setOnClickListener
            }
            ToastUtils.show(ColorUtils.getString(R.string.suggest_callback))
            finish()
        }

        // An empty anonymous object is registered as a listener on the user service, tied to this
        // activity.
        @Suppress("UNCHECKED_CAST")
        (userService as ICMObserver<Any>).addListener(this, object {

        })
    }
}
