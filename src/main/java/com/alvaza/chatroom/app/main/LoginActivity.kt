/*
 * Shows the login screen with a clickable agreement line and a login button that only works once
 * the agreement box is ticked. In init, the two link labels are inserted into a format string,
 * each label gets a click span that opens its page through AppNavigator, and the text view is set
 * up to deliver those clicks. A successful login marks LoginManager as logged in, calls login, and
 * replaces this screen with MainActivity.
 */
package com.alvaza.chatroom.app.main

import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import cm.logic.utils.ToastUtils
import com.citypackage.townsman.app.R
import chat.lib.app.common.AppNavigator
import chat.lib.app.common.base.BaseBindingActivity
import app.ui.binding.ActivityLoginBinding
import app.login.LoginManager
import shared.chat.client.app.utils.ColorUtils
import shared.chat.client.app.utils.ImmersiveUtils
import com.alvaza.chatroom.app.utils.setClickSpan

class LoginActivity : BaseBindingActivity<ActivityLoginBinding>() {

    override fun createBinding(inflater: LayoutInflater)
            = ActivityLoginBinding.inflate(inflater)

    override fun init() {
        ImmersiveUtils.setTransparent(this)

        val strUser = ColorUtils.getString(R.string.introduce_user)
        val strPrivacy = ColorUtils.getString(R.string.introduce_privacy)
        // The same strUser and strPrivacy values are passed to setClickSpan below, so they must
        // match the text placed into the formatted content.
        val content = getString(R.string.format_login_word, strUser, strPrivacy)
        val linkColor = ColorUtils.getColor(R.color.colorHightLight)
        SpannableString(content).apply {
            setClickSpan(linkColor, strUser) { AppNavigator.openUserAgreement(this@LoginActivity) }
            setClickSpan(linkColor, strPrivacy) { AppNavigator.openPrivacyPolicy(this@LoginActivity) }
            viewBinding.tvAgreement.text = this
        }
        // Click spans in a TextView get no touch events without LinkMovementMethod, so the two
        // links would do nothing.
        viewBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        // Removes the colored background the TextView would otherwise paint over a link while it
        // is being tapped.
        viewBinding.tvAgreement.highlightColor = Color.TRANSPARENT

        viewBinding.btnLogin.setOnClickListener {
            // An unticked box shows a toast and returns, so LoginManager is not touched.
            if (!viewBinding.cbAgreement.isChecked){
                ToastUtils.show("请先同意用户协议和隐私政策")
                return@setOnClickListener
            }

            LoginManager.setLoggedIn(true)
            LoginManager.login()
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            // Finishing here removes the login screen from the back stack, so Back from
            // MainActivity does not return to it.
            finish()
        }
    }
}
