package fn

import android.os.Bundle
import androidx.navigation.NavArgs

/** The learning screen's navigation arguments. */
data class LearnViewModel(val learnType: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = LearnViewModel(bundle.getInt("learnType"))
    }
}
