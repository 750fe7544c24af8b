/*
 * Keeps the shown messages in the base adapter's items list and tells the RecyclerView of each
 * change: new messages go to the end, older pages to index 0, and an update replaces one row. Each
 * bind sets the name and text, wraps types 2 and 3 in their string resources, and attaches a click
 * listener only to rows that can be tapped.
 */
package com.chat.room.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import app.ui.binding.ItemChatMessageBinding
import com.alvaza.chatroom.app.bean.MessageBean
import com.citypackage.townsman.app.R

/**
 * Chat messages, oldest at the top. Red packets (msg_type 2) and tasks (msg_type 3) are tappable
 * while canClick holds; a task that can no longer be clicked is dimmed.
 */
class MessageAdapter : BaseRecyclerAdapter<BaseViewHolder<ItemChatMessageBinding>, MessageBean>() {

    private var onMessageClick: ((Int, MessageBean) -> Unit)? = null

    fun setOnMessageClickListener(listener: (position: Int, item: MessageBean) -> Unit) {
        onMessageClick = listener
    }

    /**
     * Returns -1 when no messages are shown.
     */
    fun lastPosition(): Int = items.size - 1

    fun addMessage(msg: MessageBean) {
        items.add(msg)
        notifyItemInserted(items.size - 1)
    }

    fun setMessages(list: List<MessageBean>) = setItems(list)

    /** Puts an older page above the shown messages; animate inserts the rows instead of redrawing all. */
    fun prependMessages(list: List<MessageBean>, animate: Boolean) {
        items.addAll(0, list)
        if (animate) notifyItemRangeInserted(0, list.size) else notifyDataSetChanged()
    }

    fun updateMessage(msg: MessageBean) {
        // A row matches by being the same object or by having the same id; with no match nothing
        // changes.
        val index = items.indexOfFirst { it === msg || it.id == msg.id }
        if (index < 0) return
        items[index] = msg
        notifyItemChanged(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder(ItemChatMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<ItemChatMessageBinding>, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        holder.binding.tvUserName.text = item.user_name
        holder.binding.tvUserMsg.text = when (item.msg_type) {
            2 -> context.getString(R.string.chat_red_packet, item.user_msg)
            3 -> context.getString(R.string.chat_task, item.user_msg)
            else -> item.user_msg
        }
        val clickable = item.canClick && (item.msg_type == 2 || item.msg_type == 3)
        holder.binding.tvUserMsg.alpha = if (item.msg_type == 3 && !item.canClick) 0.5f else 1f
        holder.binding.tvUserMsg.setOnClickListener(
            if (clickable) {
                { onMessageClick?.invoke(holder.adapterPosition, items[holder.adapterPosition]) }
            } else null
        )
        // Needed after the listener call, because setOnClickListener makes the view clickable even
        // when given null; this turns that off again for rows that cannot be tapped.
        holder.binding.tvUserMsg.isClickable = clickable
    }
}
