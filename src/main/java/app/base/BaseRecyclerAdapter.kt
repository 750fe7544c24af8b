package app.base

import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the shown items; subclasses create and bind the holders.
 */
abstract class BaseRecyclerAdapter<VH : RecyclerView.ViewHolder, T> : RecyclerView.Adapter<VH>() {

    val items: MutableList<T> = mutableListOf()

    override fun getItemCount(): Int = items.size

    fun setItems(list: List<T>?) {
        items.clear()
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    fun submitList(list: List<T>?) {
        setItems(list)
    }
}
