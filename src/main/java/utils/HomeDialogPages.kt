package utils

import android.content.Context
import com.rennetec.launcherapp21.home_dialog.HomeDialogPage
import res.R

/** The home dialog's pages: page n (1 to 6) offers the feature its action opens. */
object HomeDialogPages {
    private val titles = intArrayOf(R.string.homeDialog1, R.string.homeDialog2, R.string.homeDialog3,
        R.string.homeDialog4, R.string.homeDialog5, R.string.homeDialog6)

    fun pagesFor(page: Int, context: Context): List<HomeDialogPage> {
        if (page < 1 || page > titles.size) return emptyList()
        return listOf(HomeDialogPage(context.getString(titles[page - 1]), context.getString(R.string.homeDialogMessage),
            R.mipmap.ic_launcher, context.getString(R.string.homeDialogButton)))
    }
}
