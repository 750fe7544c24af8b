package chat.lib.app.common.utils

/** A dialog built once from a block that shows it; show() runs the block again on each call. */
class ConfirmDialog private constructor(private val onShow: () -> Unit) {
    fun show() {
        onShow()
    }

    object ConfirmDialogBuilder {
        fun create(onShow: () -> Unit): ConfirmDialog = ConfirmDialog(onShow)
    }
}
