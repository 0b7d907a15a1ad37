package fn

import android.os.Bundle
import androidx.navigation.NavArgs

/** The category screen's navigation arguments: learnType holds the category chosen. */
data class CategoryViewModel(val learnType: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = CategoryViewModel(bundle.getInt("learnType"))
    }
}
