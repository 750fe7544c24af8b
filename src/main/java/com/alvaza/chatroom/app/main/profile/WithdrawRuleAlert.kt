/*
 * Shows a dialog built from AlertWithdrawRuleBinding with no data and no result; its close and
 * confirm buttons both just finish it.
 */
package com.alvaza.chatroom.app.main.profile

import android.os.Bundle
import android.view.LayoutInflater
import app.ui.binding.AlertWithdrawRuleBinding
import chat.lib.app.common.base.BaseBindingDialog

class WithdrawRuleAlert : BaseBindingDialog<AlertWithdrawRuleBinding>() {

    override fun createBinding(inflater: LayoutInflater): AlertWithdrawRuleBinding {
        return AlertWithdrawRuleBinding.inflate(inflater)
    }

    /**
     * Nothing is set up here; the button wiring lives in onCreate instead.
     */
    override fun init() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.btnClose.setOnClickListener { finish() }
        binding.btnConfirm.setOnClickListener { finish() }
    }
}
