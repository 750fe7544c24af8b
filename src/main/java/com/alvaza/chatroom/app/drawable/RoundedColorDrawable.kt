/*
 * Draws one path made of the bounds and the hole; with EVEN_ODD fill the area covered twice, the
 * hole, stays unpainted, so only the frame around it gets the colour. Only the colour of fill is
 * kept. The hole is fixed in the drawable's own coordinates at construction.
 */
package com.alvaza.chatroom.app.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

/**
 * Fills its bounds with the given colour except a rounded-rectangle hole at left, top, right,
 * bottom (radii rx, ry), through which the view underneath shows.
 */
class RoundedColorDrawable(
    fill: ColorDrawable,
    left: Int, top: Int, right: Int, bottom: Int,
    private val rx: Int, private val ry: Int
) : Drawable() {

    private val hole = RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = fill.color }

    override fun draw(canvas: Canvas) {
        val path = Path().apply {
            fillType = Path.FillType.EVEN_ODD
            // Bounds are read on each draw, so a resize enlarges the frame while the hole stays
            // where it was.
            addRect(RectF(bounds), Path.Direction.CW)
            addRoundRect(hole, rx.toFloat(), ry.toFloat(), Path.Direction.CW)
        }
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * TRANSLUCENT because the hole and the antialiased edges leave pixels uncovered.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
