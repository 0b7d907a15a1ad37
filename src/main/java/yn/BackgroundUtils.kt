package yn

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.rennetec.launcherapp21.base.R

object BackgroundUtils {
    /** The toolbar title's ribbon: a rounded band of the given width. */
    fun createBackground(context: Context, ribbonWidth: Int): Drawable = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, R.color.oa_ribbon))
        cornerRadius = ribbonWidth / 2f
        setSize(ribbonWidth, ribbonWidth / 3)
    }
}
