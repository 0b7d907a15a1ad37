package recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callscreen.R

/** A list adapter that shows a progress row after its items while loading. */
abstract class LoadingListAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: MutableList<T> = ArrayList()
    private var loading = false

    fun getItems(): MutableList<T> = items

    fun setItems(items: List<T>) {
        this.items = items.toMutableList()
        notifyDataSetChanged()
    }

    fun showLoading() {
        loading = true
        notifyDataSetChanged()
    }

    fun hideLoading() {
        loading = false
        notifyDataSetChanged()
    }

    abstract fun createItemView(parent: ViewGroup): View

    abstract fun bindItem(view: View, item: T, position: Int)

    override fun getItemCount(): Int = items.size + if (loading) 1 else 0

    override fun getItemViewType(position: Int): Int = if (position < items.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            if (viewType == 0) createItemView(parent)
            else LayoutInflater.from(parent.context).inflate(R.layout.item_ccs_loading, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < items.size) bindItem(holder.itemView, items[position], position)
    }
}
