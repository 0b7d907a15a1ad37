package xj

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rennetec.launcherapp21.base.R
import com.rennetec.launcherapp21.base.othersapps.AppGroupType
import com.rennetec.launcherapp21.base.othersapps.MymApps

/** The maker's apps, icon and name each; a tap opens the app's store page. */
class OurAppsAdapter(
    private val context: Context,
    private val groupType: AppGroupType,
    private val asNegroni: Boolean,
) : RecyclerView.Adapter<OurAppsAdapter.Holder>() {
    private var apps: List<MymApps> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.oa_item_icon)
        val name: TextView = view.findViewById(R.id.oa_item_name)
    }

    fun setApps(apps: List<MymApps>) {
        this.apps = apps
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = apps.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.oa_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val app = apps[position]
        holder.name.text = app.appName
        Glide.with(context).load(app.appIconUrl).placeholder(R.drawable.oa_icon_placeholder).into(holder.icon)
        holder.itemView.setOnClickListener {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(app.appStoreUrl)))
        }
    }
}
