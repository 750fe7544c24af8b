/*
 * Shows a toast for a string resource id through ToastUtils.
 */
package app.chat.common.core.utils

import androidx.annotation.StringRes
import cm.logic.utils.ToastUtils

object ViewUtils {
    fun toast(@StringRes id: Int) = ToastUtils.show(id)
}
