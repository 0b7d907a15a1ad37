package category

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import callscreen.R
import com.rennetec.launcherapp21.colorcallscreen.activities.ColorCallScreenActivity
import recycler.LoadingListAdapter

/** The call-screen categories; a tap opens the category's backgrounds. */
class CategoryAdapter(private val activity: Activity?) : LoadingListAdapter<String>() {
    override fun createItemView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.item_ccs_category, parent, false)

    override fun bindItem(view: View, item: String, position: Int) {
        (view as TextView).text = item
        view.setOnClickListener {
            (activity as? ColorCallScreenActivity)?.navController?.navigate(R.id.action_to_category_details, bundleOf("category" to item))
        }
    }
}
