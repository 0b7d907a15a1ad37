package jn

import com.rennetec.launcherapp21.MyApplication
import org.json.JSONArray

/**
 * The words of the learning categories (assets/learn/words.json: per category, its words in each
 * language). A word's id is its category times 100 plus its place in the category.
 */
object CategoryListProvider {
    internal val categories: JSONArray by lazy {
        JSONArray(MyApplication.instance!!.assets.open("learn/words.json").bufferedReader().use { it.readText() })
    }

    fun getIds(category: Int): List<Int>? {
        if (category < 0 || category >= categories.length()) return null
        return List(categories.getJSONArray(category).length()) { category * 100 + it }
    }
}
