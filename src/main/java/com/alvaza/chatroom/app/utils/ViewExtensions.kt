package com.alvaza.chatroom.app.utils

import android.view.View
import androidx.annotation.StringRes

/**
 * true shows the view, false removes it from the layout (GONE).
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.show() = setVisible(true)

fun View.hide() = setVisible(false)

fun View.getString(@StringRes id: Int): String = context.getString(id)
