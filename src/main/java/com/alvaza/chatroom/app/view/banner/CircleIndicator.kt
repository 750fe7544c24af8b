package com.alvaza.chatroom.app.view.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Row of page dots under the session tab's banner.
 */
class CircleIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs)
