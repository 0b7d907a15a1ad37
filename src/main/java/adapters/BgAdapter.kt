package adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import callscreen.R
import com.bumptech.glide.Glide
import com.rennetec.launcherapp21.colorcallscreen.models.BgModel
import recycler.LoadingListAdapter
import recycler.OnItemClickListener

/** A grid of call-screen backgrounds. */
class BgAdapter(private val activity: Activity?) : LoadingListAdapter<BgModel>() {
    private var listener: OnItemClickListener<BgModel>? = null

    fun getSpanCount(): Int = 3

    fun setOnItemClickListener(listener: OnItemClickListener<BgModel>) {
        this.listener = listener
    }

    override fun createItemView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.item_ccs_bg, parent, false)

    override fun bindItem(view: View, item: BgModel, position: Int) {
        Glide.with(view).load(item.image).into(view as ImageView)
        view.setOnClickListener { listener?.onItemClick(item, position) }
    }
}
