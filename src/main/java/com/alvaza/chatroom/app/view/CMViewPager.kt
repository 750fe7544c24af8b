/*
 * ViewPager whose swiping can be switched off. While scrollEnable is false it neither intercepts
 * nor handles touches, so children still get them and pages change only from code.
 */
package com.alvaza.chatroom.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CMViewPager @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null
) : ViewPager(context, attrSet) {

    /**
     * Checked on each touch event, so a change takes effect at once.
     */
    var scrollEnable = true

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return scrollEnable && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return scrollEnable && super.onTouchEvent(ev)
    }
}
