/*
 * Manages an input bar whose soft keyboard and emoji panel are shown one at a time, tracked by two
 * flags that the click listeners and onBackPressed read and update. The input box stays
 * unfocusable until it is tapped. Emoji taps insert text at the cursor within a length limit. Back
 * closes the keyboard, then the panel, before leaving the screen.
 */
package com.alvaza.chatroom.app.main.local

import android.view.LayoutInflater
import android.view.View
import chat.lib.app.common.base.BaseBindingActivity
import app.ui.binding.ActivityChatBinding
import com.chat.room.app.utils.KeyboardUtils
import com.alvaza.chatroom.app.utils.setVisible

class LocalChatActivity : BaseBindingActivity<ActivityChatBinding>() {

    private var isKeyboardVisible = false
    private var isEmojiVisible = false

    override fun createBinding(inflater: LayoutInflater): ActivityChatBinding =
        ActivityChatBinding.inflate(inflater)

    override fun init() {
        setupListeners()
    }

    private fun setupListeners() {
        viewBinding.emojiButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The panel toggles 200 ms after the keyboard is asked to hide, whether or not the
                // keyboard was open.
                if (isKeyboardVisible) {
                    isKeyboardVisible = false
                    KeyboardUtils.hideKeyboard(v)
                }
                viewBinding.emojiButton.postDelayed(object : Runnable {
                    override fun run() {
                        isEmojiVisible = !isEmojiVisible
                        viewBinding.viewEmoji.setVisible(isEmojiVisible)
                    }
                }, 200)
            }
        })

        viewBinding.viewKeepOut.setVisible(false)
        // Focus stays off until the first tap, so the keyboard does not open by itself. The tap
        // enables focus, closes an open emoji panel, then shows the keyboard. A tap while the flag
        // already says the keyboard is visible does nothing.
        viewBinding.edInputBox.apply {
            isFocusable = false
            isFocusableInTouchMode = false
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (isKeyboardVisible) {
                        return
                    }
                    isKeyboardVisible = true
                    if (isEmojiVisible) {
                        isEmojiVisible = false
                        viewBinding.viewEmoji.setVisible(isEmojiVisible)
                    }
                    this@apply.isFocusable = true
                    this@apply.isFocusableInTouchMode = true
                    if (isKeyboardVisible) {
                        KeyboardUtils.showKeyboard(v)
                        this@apply.requestFocus()
                    }
                }
            })
        }


        viewBinding.viewEmoji.onItemClickListener = object : (String) -> Unit {
            override fun invoke(text: String) {
                // Inserts only if the result stays within 40 characters. For example, 38 existing
                // characters plus a 2-character emoji fits, while 39 plus 2 is dropped with no
                // message. The text goes in at selectionStart, and the cursor then moves to just
                // after it.
                if (viewBinding.edInputBox.text.length + text.length <= 40) {
                    val index = viewBinding.edInputBox.selectionStart
                    val sb = StringBuffer(viewBinding.edInputBox.text)
                    if (index == sb.length) {
                        sb.append(text)
                        viewBinding.edInputBox.setText(sb)
                    } else {
                        sb.insert(index, text)
                        viewBinding.edInputBox.setText(sb)
                    }
                    viewBinding.edInputBox.setSelection(index + text.length)
                }
            }
        }
    }

    override fun onBackPressed() {
        // Each back press closes one layer: first the keyboard, then the emoji panel, and only
        // then the default back action.
        if (isKeyboardVisible) {
            isKeyboardVisible = false
            KeyboardUtils.hideKeyboard(viewBinding.viewEmoji)
        } else if (isEmojiVisible) {
            isEmojiVisible = false
            viewBinding.viewEmoji.setVisible(isEmojiVisible)
        } else {
            super.onBackPressed()
        }
    }
}
