/*
 * Grid of emoji, eight per row, loaded once at construction from the R.array.emoji string
 * resource. Each entry is passed through EmojiConverter.convert and rendered with EmojiCompat in a
 * centred square text cell. A tap hands the converted string to onItemClickListener.
 */
package com.alvaza.chatroom.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.emoji.text.EmojiCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseRecyclerAdapter
import app.chat.common.core.utils.EmojiConverter
import com.citypackage.townsman.app.R

class EmojiListView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrSet, defStyle) {


    /**
     * Read at tap time, so it can be set or replaced after the view is built.
     */
    var onItemClickListener: ((String) -> Unit)? = null

    init {
        val adapter = EmojiAdapter()
        layoutManager = GridLayoutManager(context, 8)
        this.adapter = adapter
        val emoji = context.resources.getStringArray(R.array.emoji)
        adapter.setItems(emoji.toList())
    }


    private inner class EmojiAdapter : BaseRecyclerAdapter<EmojiViewHolder, String>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
            val view = SquareTextView(context)
            view.gravity = Gravity.CENTER
            return EmojiViewHolder(view)
        }

        override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
            if (holder.itemView is SquareTextView) {
                // EmojiCompat.get() needs EmojiCompat to be initialised beforehand. The click
                // callback gets this converted string, not the processed text.
                val emoji = EmojiConverter.convert(items[position])
                (holder.itemView as SquareTextView).text =
                    EmojiCompat.get().process(emoji)
                // Set again on every bind, so a recycled cell reports the item it now shows.
                holder.itemView.setOnClickListener {
                    onItemClickListener?.invoke(emoji)
                }

            }
        }
    }

    private inner class EmojiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
