package an

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennetec.launcherapp21.R
import language.TranslateWordWrapperProvider

interface CategoryItemClickListener {
    fun onCategoryClick(position: Int)
}

/** A category's words, each in the two chosen languages. */
class CategoryListAdapter : RecyclerView.Adapter<CategoryListAdapter.Holder>() {
    private var ids: List<Int> = emptyList()
    private var listener: CategoryItemClickListener? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val first: TextView = view.findViewById(R.id.learnWordFirst)
        val second: TextView = view.findViewById(R.id.learnWordSecond)
    }

    fun setItems(ids: List<Int>) {
        this.ids = ids
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: CategoryItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount() = ids.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_learn_word, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val context = holder.itemView.context
        holder.first.text = TranslateWordWrapperProvider.getLabel(context, ids[position], false)
        holder.second.text = TranslateWordWrapperProvider.getLabel(context, ids[position], true)
        holder.itemView.setOnClickListener { listener?.onCategoryClick(position) }
    }
}
