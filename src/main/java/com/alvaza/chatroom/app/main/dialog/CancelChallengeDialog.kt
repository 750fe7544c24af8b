/*
 * Asks the user to confirm leaving a challenge. With no listener set, confirm finishes the host
 * activity and closes the dialog; with one set, confirm only calls that listener. Cancel just
 * closes the dialog.
 */
package com.alvaza.chatroom.app.main.dialog

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.DialogCancelChallengeBinding

class CancelChallengeDialog(activity: AppCompatActivity) : BaseDialog<DialogCancelChallengeBinding>(activity) {

    private var listener: OnCancelListener? = null

    override fun createBinding(inflater: LayoutInflater): DialogCancelChallengeBinding = DialogCancelChallengeBinding.inflate(inflater)

    /**
     * Returns this so the call can be chained after the constructor.
     */
    fun setListener(listener: OnCancelListener): CancelChallengeDialog {
        this.listener = listener
        return this
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding.btnConfirm.setOnClickListener {
            // With a listener, the dialog is not dismissed here, so the listener must close it if
            // needed.
            if (listener != null) listener?.onCancel()
            else {
                activity.finish()
                this.dismiss()
            }
        }

        viewBinding.btnCancel.setOnClickListener {
            this.dismiss()
        }
    }

    interface OnCancelListener {
        fun onCancel()
    }
}
