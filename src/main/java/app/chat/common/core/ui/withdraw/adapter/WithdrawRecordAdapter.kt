/*
 * Shows each withdrawal record as a row of time, amount and status, bound from items that setItems
 * or submitList fill.
 */
package app.chat.common.core.ui.withdraw.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import app.chat.common.core.logic.withdraw.WithdrawRecord
import app.ui.binding.ItemWithdrawRecordBinding

class WithdrawRecordAdapter :
    BaseRecyclerAdapter<BaseViewHolder<ItemWithdrawRecordBinding>, WithdrawRecord>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ItemWithdrawRecordBinding> {
        // The parent is passed only so the row's layout params resolve; attachToParent is false
        // because RecyclerView adds rows itself.
        return BaseViewHolder(ItemWithdrawRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ItemWithdrawRecordBinding>, position: Int) {
        val record = items[position]
        holder.binding.tvTime.text = record.time
        holder.binding.tvAmount.text = record.amount
        holder.binding.tvStatus.text = record.status
    }
}
