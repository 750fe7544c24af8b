/*
 * Converts pixels and dp through the display density, rounding to nearest: at density 2.0, 15 px
 * gives 7.5 + 0.5, which is 8 dp.
 */
package cm.lib.utils

import android.content.Context

object UtilsSize {
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun pxToDp(context: Context, px: Float): Int =
        (px / context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
