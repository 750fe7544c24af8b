package app.chat.common.core.logic.withdraw

interface ICMRecordViewModelListener {
    /** Called once when each load ends. */
    fun onLoadingStatusChange(status: Status)

    /** The first page after a refresh; on failure dataList is null. */
    fun onRefresh(dataList: List<WithdrawRecord>?, result: Result<Any?>)

    /** A further page was appended to getData(), or loading it failed. */
    fun onLoadMore(result: Result<Any?>)
}
