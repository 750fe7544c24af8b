package com.alvaza.chatroom.app.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

/**
 * Each span goes on the first occurrence of target; a target not in the text adds nothing.
 */
private fun SpannableString.setSpanOn(target: String, span: Any) {
    val start = indexOf(target)
    if (start < 0) return
    setSpan(span, start, start + target.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/**
 * Colours target and runs onClick when it is tapped (the TextView needs LinkMovementMethod).
 */
fun SpannableString.setClickSpan(color: Int, target: String, onClick: () -> Unit) {
    setSpanOn(target, object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = color
        }
    })
}

fun SpannableString.setColorSpan(target: String, color: Int) {
    setSpanOn(target, ForegroundColorSpan(color))
}

/**
 * size is in dp.
 */
fun SpannableString.setSizeSpan(target: String, size: Int) {
    setSpanOn(target, AbsoluteSizeSpan(size, true))
}
