/*
 * Overlay that highlights a target view and shows hint text below it, and hides itself when tapped
 * inside the highlighted area. It starts hidden from init. showGuide paints the background from
 * the target's edges, records those edges in bounds, and for types 1 and 2 positions and fills the
 * hint row. onTouchEvent lets a touch reach FrameLayout's handling, and so the hiding click
 * listener, only when it falls inside bounds.
 */
package com.alvaza.chatroom.app.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import cm.lib.utils.UtilsSize
import com.citypackage.townsman.app.R
import app.ui.binding.ViewGuideBinding
import com.alvaza.chatroom.app.drawable.RoundedColorDrawable
import com.alvaza.chatroom.app.utils.getString
import com.alvaza.chatroom.app.utils.setColorSpan
import com.alvaza.chatroom.app.utils.setSizeSpan
import com.alvaza.chatroom.app.utils.setVisible

class GuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ViewGuideBinding

    /**
     * Edges of the last target given to showGuide. They are empty until its posted block runs, so
     * before then no touch passes the test in onTouchEvent.
     */
    private var bounds = Rect()

    init {
        binding = ViewGuideBinding.inflate(LayoutInflater.from(context), this, true)
        this.setVisible(false)

        setOnClickListener {
            this.setVisible(false)
        }
    }

    fun showGuide(view: View, type: Int) {
        // Runs on the target's queue, so its edges are read after pending layout rather than at
        // call time. showGuide never changes this view's own visibility, so the caller has to show
        // it.
        view.post {
            binding.viewAll.background = RoundedColorDrawable(ColorDrawable(Color.parseColor("#80000000")), view.left, view.top, view.right, view.bottom, 8, 8)

            bounds.set(view.left, view.top, view.right, view.bottom)
            // Any other type still gets the background and touch bounds, but llBottom and the text
            // keep whatever they had before.
            if (type == 1 || type == 2) {
                binding.llBottom.setVisible(true)
                // The hint row sits 4 dp below the target's bottom edge and starts at the left
                // edge.
                binding.llBottom.y = view.bottom.toFloat() + UtilsSize.dpToPx(context, 4f)
                binding.llBottom.x = 0f
                if (type == 1) {
                    // The same literal is formatted into the template and then given to
                    // setColorSpan, so both uses must stay identical for the colour to apply.
                    val guideText = String.format(getString(R.string.guide_text1), "北京同城交友红包群")
                    val span = SpannableString(guideText)
                    span.setColorSpan("北京同城交友红包群", Color.RED)
                    val signText = getString(R.string.guide_text1_sign)
                    span.setColorSpan(signText, Color.RED)
                    span.setSizeSpan(signText, 19)
                    binding.tvGuideText.text = span
                } else if (type == 2) {
                    val guideText = getString(R.string.guide_text2)
                    val span = SpannableString(guideText)
                    val signText = getString(R.string.guide_text2_sign)
                    span.setColorSpan(signText, Color.RED)
                    span.setSizeSpan(signText, 19)
                    binding.tvGuideText.text = span
                }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event maps to -1, which fails the x > 0 test and is never handled.
        val x = event?.x ?: -1f
        val y = event?.y ?: -1f

        // Only touches inside the highlighted view's area are handled
        return if (x > 0 && y > 0 && x > bounds.left && x < bounds.right && y > bounds.top && y < bounds.bottom) {
            super.onTouchEvent(event)
        } else {
            // Outside the target the gesture is not consumed, so the click listener from init
            // never fires. The edges are the target's within its own parent, while touches are in
            // this view's coordinates, so the two only line up when those origins coincide.
            false
        }
    }
}
