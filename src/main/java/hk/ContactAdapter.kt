package hk

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import callscreen.R
import lk.Contact

/** The contacts a background is set for: name and number each. */
class ContactAdapter(private val activity: Activity?) : RecyclerView.Adapter<ContactAdapter.Holder>() {
    private var items: List<Contact> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.contact_name)
        val number: TextView = view.findViewById(R.id.contact_number)
    }

    fun setItems(items: List<Contact>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(activity ?: parent.context).inflate(R.layout.item_ccs_contact, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.name.text = items[position].name
        holder.number.text = items[position].number
    }
}
