/*
 * Runs the about screen, with links to the privacy policy and the user agreement and a version
 * label. The label shows the plain version number unless the user service is already in debug
 * mode, in which case it shows the longer text from buildVersionText. Tapping the version row
 * opens a password prompt. The right password switches the label to that longer text, turns on
 * local logging and enables debug mode. Because debug mode is stored in the user service, later
 * visits show the longer text at once.
 */
package com.alvaza.chatroom.app.main.profile.setting

import android.app.AlertDialog
import android.view.LayoutInflater
import android.widget.EditText
import app.ui.binding.ChatActivityAboutBinding
import cm.lib.utils.UtilsMMkv
import cm.logic.utils.UtilsLogic
import chat.lib.app.common.AppNavigator
import chat.lib.app.common.base.BaseBindingActivity
import chat.lib.app.common.core.AppFactory
import chat.lib.app.common.core.setting.UserService
import chat.lib.app.common.utils.ConfirmDialog
import shared.chat.client.app.utils.ImmersiveUtils

class AboutActivity: BaseBindingActivity<ChatActivityAboutBinding>() {
    /**
     * The result is the stored device id, then two empty lines, then a campaign tag and the
     * version number, each on its own line.
     */
    private fun buildVersionText(): StringBuilder {
        return StringBuilder(UtilsMMkv.getString("device_id")).append("\n")
            .append("\n")
            .append("\n")
            .append("c1HWCampaign_1").append("\n").append("1.0.1")
    }

    override fun createBinding(inflater: LayoutInflater): ChatActivityAboutBinding {
        return ChatActivityAboutBinding.inflate(layoutInflater)
    }

    override fun init() {
        ImmersiveUtils.applyImmersive(this)

        val userService = AppFactory.instance.createInstance(UserService::class.java)

        binding.itemPrivacy.setOnClickListener {
            AppNavigator.WebPages.openPrivacyPolicy(this)
        }
        binding.itemUserService.setOnClickListener {
            AppNavigator.WebPages.openUserAgreement(this)
        }
        // This must stay in step with the plain version string used in SettingFragment.
        binding.tvVersion.text = if (userService.isDebugMode()) buildVersionText() else "1.0.1"
        // Password prompt that reveals device info and turns on local logging
        val dialog = ConfirmDialog.ConfirmDialogBuilder.create {
            val editText = EditText(this)
            editText.hint = "请输入密码"
            AlertDialog.Builder(this)
                .setView(editText)
                .setPositiveButton("确定") { _, _ ->
                    val psd = editText.text.toString()
                    // The input is trimmed before the compare, so leading or trailing spaces still
                    // match. A wrong entry just closes the prompt and leaves the label, logging
                    // and debug mode as they were.
                    if ("cm123456789" == psd.trim()) {
                        binding.tvVersion.text = buildVersionText()
                        UtilsLogic.setIsLocalLogOn(AppFactory.appContext(), true)
                        userService.enableDebugMode()
                    }
                }
                .setNegativeButton("取消", null)
                .show()
        }
        // The same dialog object is reused on every tap, so each tap opens a fresh password
        // prompt.
        binding.itemVersion.setOnClickListener {
            dialog.show()
        }
    }
}
