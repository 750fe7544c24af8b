/*
 * Shows the layout from ActivityWithdrawBinding; init is empty, so the screen has no listeners or
 * data.
 */
package com.alvaza.chatroom.app.main.withdraw

import android.view.LayoutInflater
import app.ui.binding.ActivityWithdrawBinding
import chat.lib.app.common.base.BaseBindingActivity

class WithdrawActivity : BaseBindingActivity<ActivityWithdrawBinding>() {
    override fun createBinding(inflater: LayoutInflater): ActivityWithdrawBinding {
        return ActivityWithdrawBinding.inflate(inflater)
    }

    override fun init() {

    }
}
