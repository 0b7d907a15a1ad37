package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** The word screen's navigation arguments: the category and the word's index in it. */
data class WordViewModel(val category: Int, val index: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = WordViewModel(bundle.getInt("category"), bundle.getInt("index"))
    }
}
