package language

import com.rennetec.launcherapp21.MyApplication
import org.json.JSONObject

/** The lock-screen words, in the order of the lock-screen file. */
object LanguageRepository {
    fun getScripts(): List<String> {
        val json = MyApplication.instance!!.assets.open("lockscreen/mym_translate_lock_screen.json").bufferedReader().use { it.readText() }
        val screens = JSONObject(json).getJSONArray("screens")
        return List(screens.length()) { screens.getJSONObject(it).getString("words") }
    }
}
