/*
 * Keeps a TextView square by using its width constraint for its height as well.
 */
package com.alvaza.chatroom.app.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text cell as tall as it is wide.
 */
class SquareTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An exact width of 120 px also gives an exact height spec of 120 px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
