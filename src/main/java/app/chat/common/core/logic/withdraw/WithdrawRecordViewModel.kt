package app.chat.common.core.logic.withdraw

import cm.lib.core.`in`.ICMObserver

/** Pages the user's withdrawal records from the server. */
interface WithdrawRecordViewModel : ICMObserver<ICMRecordViewModelListener> {
    /** Loads the first page again, replacing the records. */
    fun refresh()

    /** Loads the page after the last one loaded and appends it. */
    fun loadMore()

    /** All records loaded since the last refresh. */
    fun getData(): List<WithdrawRecord>?
}
