/*
 * Shows a paged list of withdraw records with pull-to-refresh and load-more. onCreate sets up the
 * RecyclerView adapter and registers a listener on the view model. That listener pushes each
 * result back into the adapter and the empty-state text. onCreate then starts the first refresh.
 * Pull-to-refresh hides the empty text and clears the no-more-data flag before asking the view
 * model again, and load-more asks it for the next page.
 */
package com.alvaza.chatroom.app.main.withdraw.record

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import chat.lib.app.common.base.BaseBindingActivity
import app.ui.binding.ActivityWithdrawRecordBinding
import chat.lib.app.common.core.AppFactory
import app.chat.common.core.logic.withdraw.ICMRecordViewModelListener
import app.chat.common.core.logic.withdraw.Status
import app.chat.common.core.logic.withdraw.WithdrawRecord
import app.chat.common.core.logic.withdraw.WithdrawRecordViewModel
import app.chat.common.core.ui.withdraw.adapter.WithdrawRecordAdapter
import app.chat.common.core.utils.ViewUtils
import com.alvaza.chatroom.app.utils.hide
import com.alvaza.chatroom.app.utils.show
import com.alvaza.chatroom.app.R

class WithdrawRecordActivity : BaseBindingActivity<ActivityWithdrawRecordBinding>() {

    private val viewModel = AppFactory.sInstance.createInstance(WithdrawRecordViewModel::class.java)

    override fun createBinding(inflater: LayoutInflater): ActivityWithdrawRecordBinding {
        return ActivityWithdrawRecordBinding.inflate(inflater)
    }

    override fun init() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = WithdrawRecordAdapter()
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = adapter
        viewModel.apply {
            addListener(this@WithdrawRecordActivity, object : ICMRecordViewModelListener {
                override fun onLoadingStatusChange(status: Status) {
                    // Every status other than SUCCEED shows the network-error toast.
                    if (status != Status.SUCCEED) {
                        ViewUtils.toast(R.string.sys_network_error)
                    }
                }

                override fun onRefresh(dataList: List<WithdrawRecord>?, result: Result<Any?>) {
                    // The refresh spinner stops even on failure. Only a successful result replaces
                    // the list and toggles the empty text, so a failed refresh keeps the rows
                    // already shown.
                    viewBinding.refreshLayout.finishRefresh()
                    if (result.isSuccess) {
                        adapter.submitList(dataList)
                        if (dataList.isNullOrEmpty()) {
                            viewBinding.tvNoData.show()
                        } else {
                            viewBinding.tvNoData.hide()
                        }
                    }
                }

                override fun onLoadMore(result: Result<Any?>) {
                    viewBinding.refreshLayout.finishLoadMore()
                    if (result.isSuccess) {
                        // Load-more delivers no list of its own. The whole list is read back from
                        // the view model through getData() and resubmitted, so the adapter shows
                        // everything loaded so far.
                        adapter.submitList(getData())
                        if (getData().isNullOrEmpty()) {
                            viewBinding.tvNoData.show()
                        } else {
                            viewBinding.tvNoData.hide()
                        }
                    }
                }
            })
        }
        viewBinding.refreshLayout.apply {
            setEnableLoadMore(true)
            setOnRefreshListener {
                viewBinding.tvNoData.hide()
                // Clears the no-more-data state left by an earlier load-more, so loading further
                // pages is possible again after this refresh.
                viewBinding.refreshLayout.setNoMoreData(false)
                viewModel.refresh()
            }
            setOnLoadMoreListener {
                viewModel.loadMore()
            }
        }
        // Loads the first page as soon as the screen is created, without waiting for a pull.
        viewModel.refresh()
    }
}
