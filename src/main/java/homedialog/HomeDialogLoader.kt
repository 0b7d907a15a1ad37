package homedialog

import android.content.Context

/** Counts the main screen's launches; launch n shows home-dialog page n. */
class HomeDialogLoader(context: Context) {
    private val prefs = context.getSharedPreferences("home_dialog", Context.MODE_PRIVATE)

    fun registerLaunch() {
        prefs.edit().putInt("launches", currentPage() + 1).apply()
    }

    fun currentPage(): Int = prefs.getInt("launches", 0)
}
