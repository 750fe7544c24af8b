/*
 * Loads withdrawal records page by page with a POST, keeps them in data and the last loaded page
 * number in page, then notifies listeners through notifyListener. refresh asks for page 1 and
 * loadMore for page + 1; a successful load of page 1 replaces the list, any later page appends to
 * it.
 */
package app.chat.common.core.logic.withdraw

import app.api.ApiUrls
import app.util.ApiClient
import app.util.ResponseParser
import cm.lib.core.im.CMObserver
import cm.lib.core.`in`.ICMObserver
import com.alvaza.chatroom.app.bean.BaseBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class WithdrawRecordViewModelImpl : CMObserver<ICMRecordViewModelListener>(), WithdrawRecordViewModel {
    /**
     * The subclass keeps the full generic type at runtime, so Gson builds a list of WithdrawRecord
     * rather than untyped maps.
     */
    private class RecordTypeToken : TypeToken<BaseBean<List<WithdrawRecord>>>()

    private val data = mutableListOf<WithdrawRecord>()
    /**
     * Zero until a load succeeds, so loadMore before any refresh asks for page 1 and then behaves
     * as a refresh.
     */
    private var page = 0

    override fun getData(): List<WithdrawRecord>? = data.toList()

    override fun refresh() {
        load(1)
    }

    override fun loadMore() {
        load(page + 1)
    }

    private fun load(nextPage: Int) {
        val params = mutableMapOf<String, Any?>(
            "access_token" to ApiClient.accessToken,
            "page" to nextPage,
            "page_size" to PAGE_SIZE
        )
        ApiClient.post(ApiUrls.buildUrl("/api/v1/group_chat/withdraw/records"), params) { response ->
            var bean: BaseBean<List<WithdrawRecord>>? = null
            try {
                val body = ResponseParser.body(response)
                // A blank body or any parse error leaves bean null; the failure message then falls
                // back to "no response".
                if (body.isNotEmpty()) bean = Gson().fromJson(body, RecordTypeToken().type)
            } catch (e: Exception) {}
            val succeed = ResponseParser.isSuccess(bean)
            val result: Result<Any?> = if (succeed) {
                if (nextPage == 1) data.clear()
                data.addAll(bean?.data.orEmpty())
                // page moves only on success, so after page 2 has loaded, a failed loadMore asks
                // for page 3 again next time.
                page = nextPage
                Result.success(null)
            } else {
                Result.failure(IllegalStateException(bean?.msg ?: "no response"))
            }
            notifyListener(object : ICMObserver.ICMNotifyListener<ICMRecordViewModelListener> {
                override fun notify(listener: ICMRecordViewModelListener) {
                    listener.onLoadingStatusChange(if (succeed) Status.SUCCEED else Status.FAILED)
                    if (nextPage == 1) {
                        listener.onRefresh(if (succeed) getData() else null, result)
                    } else {
                        listener.onLoadMore(result)
                    }
                }
            })
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
