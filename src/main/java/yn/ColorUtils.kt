package yn

import android.content.Context
import android.content.res.Resources
import androidx.core.content.ContextCompat

object ColorUtils {
    /** A colour resource's colour, or the value itself when it names no resource. */
    fun resolveColor(context: Context, color: Int): Int = try {
        ContextCompat.getColor(context, color)
    } catch (e: Resources.NotFoundException) {
        color
    }
}
