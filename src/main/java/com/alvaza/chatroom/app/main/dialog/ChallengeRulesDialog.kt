/*
 * Shows the challenge rules in a dialog whose close button dismisses it; it adds no logic beyond
 * the BaseDialog binding.
 */
package com.alvaza.chatroom.app.main.dialog

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.DialogChallengeRulesBinding

class ChallengeRulesDialog(activity: AppCompatActivity) : BaseDialog<DialogChallengeRulesBinding>(activity) {

    override fun createBinding(inflater: LayoutInflater) = DialogChallengeRulesBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding.close.setOnClickListener {
            this.dismiss()
        }
    }
}
