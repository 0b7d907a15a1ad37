package an

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennetec.launcherapp21.R
import com.rennetec.launcherapp21.translation.model.WordCategory

interface LearnItemClickListener {
    fun onItemClick(position: Int, isLocked: Boolean)
}

/** The learning categories; past the free ones they show locked to a user without premium. */
class LearnListAdapter(private val learnType: Int, private val isPremium: Boolean) : RecyclerView.Adapter<LearnListAdapter.Holder>() {
    private var items: List<WordCategory> = emptyList()
    private var listener: LearnItemClickListener? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.learnItemImage)
        val name: TextView = view.findViewById(R.id.learnItemName)
        val lock: View = view.findViewById(R.id.learnItemLock)
    }

    fun setItems(items: List<WordCategory>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: LearnItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_learn_category, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val locked = !isPremium && position >= FREE_CATEGORIES
        holder.image.setImageResource(items[position].imageRes)
        holder.name.setText(items[position].nameRes)
        holder.lock.visibility = if (locked) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { listener?.onItemClick(position, locked) }
    }

    companion object {
        const val FREE_CATEGORIES = 3
    }
}
