/*
 * Loading dialog that shows a Lottie animation and stops that animation through BaseDialog's
 * onDismissed hook when the dialog is dismissed.
 */
package com.alvaza.chatroom.app.main.dialog

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.DialogLoadingBinding

class LoadingDialog(activity: AppCompatActivity) : BaseDialog<DialogLoadingBinding>(activity) {

    override fun onDismissed() {
        viewBinding.lottie.cancelAnimation()
        super.onDismissed()
    }

    override fun createBinding(inflater: LayoutInflater): DialogLoadingBinding = DialogLoadingBinding.inflate(inflater)
}
