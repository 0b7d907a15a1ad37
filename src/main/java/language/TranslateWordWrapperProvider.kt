package language

import android.content.Context
import jn.CategoryListProvider

/** A learning word in the first (source) or second (target) language chosen. */
object TranslateWordWrapperProvider {
    fun getIds(category: Int): List<Int>? = CategoryListProvider.getIds(category)

    fun getLabel(context: Context, id: Int, second: Boolean): String {
        val prefs = LanguagePrefs.getInstance(context)
        val code = LanguageLists.languageCodes(1)[if (second) prefs.targetLanguageIndex else prefs.sourceLanguageIndex]
        return CategoryListProvider.categories.getJSONArray(id / 100).getJSONObject(id % 100).getString(code)
    }
}
