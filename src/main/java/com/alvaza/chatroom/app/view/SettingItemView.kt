package com.alvaza.chatroom.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.alvaza.chatroom.app.R

/**
 * One row of a settings list: a title, a describe text on the right and, when siv_switch is set,
 * a switch.
 */
class SettingItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val tvTitle = TextView(context)
    private val tvDescribe = TextView(context)
    private val switch = Switch(context)

    var isChecked: Boolean
        get() = switch.isChecked
        set(value) {
            switch.isChecked = value
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val a = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView)
        tvTitle.text = a.getString(R.styleable.SettingItemView_siv_title)
        switch.visibility = if (a.getBoolean(R.styleable.SettingItemView_siv_switch, false)) View.VISIBLE else View.GONE
        a.recycle()
        addView(tvTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(tvDescribe)
        addView(switch)
    }

    /** The listener gets the switch's new state after each tap on it. */
    fun setOnSwitchClick(listener: (Boolean) -> Unit) {
        switch.setOnClickListener { listener(switch.isChecked) }
    }

    fun setDescribe(text: String) {
        tvDescribe.text = text
    }
}
