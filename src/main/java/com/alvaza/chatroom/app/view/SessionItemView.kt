/*
 * Lays the row out horizontally and centred vertically, reading the styled attributes once in
 * init, and adds the ImageView before the TextView so the icon sits left of the title.
 */
package com.alvaza.chatroom.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.citypackage.townsman.app.R

/**
 * One row of the session list: an icon and a title, both taken from the layout's attributes.
 */
class SessionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val title: String

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val a = context.obtainStyledAttributes(attrs, R.styleable.SessionItemView)
        // A missing sivTitle attribute leaves title as an empty string, never null.
        title = a.getString(R.styleable.SessionItemView_sivTitle) ?: ""
        addView(ImageView(context).apply {
            setImageDrawable(a.getDrawable(R.styleable.SessionItemView_sivIcon))
        })
        // The TypedArray must not be used after recycle, so the TextView is built from the title
        // already read.
        a.recycle()
        addView(TextView(context).apply { text = title })
    }
}
