/*
 * Runs the settings screen. The sound effect and reminder switches start from the values held by
 * the user service, and each tap writes the new state straight back, so there is no save step. The
 * other rows open feedback, the legal pages or the about screen, and the version row shows a fixed
 * string.
 */
package com.alvaza.chatroom.app.main.profile.setting

import android.content.Intent
import android.view.LayoutInflater
import app.ui.binding.FragmentSettingBinding
import chat.lib.app.common.AppNavigator
import chat.lib.app.common.base.BaseBindingFragment
import chat.lib.app.common.core.AppFactory
import chat.lib.app.common.core.setting.UserService

class SettingFragment : BaseBindingFragment<FragmentSettingBinding>() {
    override fun init() {
        val userService = AppFactory.instance.createInstance(UserService::class.java)
        binding.apply {
            itemSoundEffect.isChecked = userService.isSoundEffectEnabled()
            itemSoundEffect.setOnSwitchClick {
                userService.setSoundEffectEnabled(it)
            }
            itemReminder.isChecked = userService.isReminderEnabled()
            itemReminder.setOnSwitchClick {
                userService.setReminderEnabled(it)
            }
        }
        binding.itemVersionNumber.setDescribe("1.0.1")
        binding.itemFeedback.setOnClickListener {
            startActivity(Intent(activity, SuggestActivity::class.java ))
        }
        // The legal and about rows get listeners only if the fragment has an activity when init
        // runs; otherwise tapping them does nothing.
        activity?.let { activity->
            binding.itemPrivacy.setOnClickListener {
                AppNavigator.WebPages.openPrivacyPolicy(activity)
            }
            binding.itemUserService.setOnClickListener {
                AppNavigator.WebPages.openUserAgreement(activity)
            }
            binding.itemAbout.setOnClickListener {
                startActivity(Intent(context, AboutActivity::class.java ))
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater): FragmentSettingBinding {
        return FragmentSettingBinding.inflate(inflater)
    }
}
