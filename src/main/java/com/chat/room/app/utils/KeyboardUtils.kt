/*
 * Fetches the InputMethodManager from the view's context on each call and asks it to show or hide
 * the soft keyboard.
 */
package com.chat.room.app.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Soft keyboard for the window of the given view.
 */
object KeyboardUtils {
    fun showKeyboard(view: View) {
        inputMethodManager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(view: View) {
        // Hides by the window's token, so any view attached to that window will do.
        inputMethodManager(view).hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun inputMethodManager(view: View) =
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
