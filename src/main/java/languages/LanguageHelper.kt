package languages

import com.google.cloud.translate.Language

object LanguageHelper {
    fun isLanguageSupported(code: String, supported: List<Language>): Boolean = supported.any { it.code == code }
}
