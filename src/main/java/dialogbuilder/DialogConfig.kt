package dialogbuilder

import android.content.Context

/** How a message dialog looks: its icon, padding and dimmed background. */
class DialogConfig(val context: Context) {
    var icon = 0
        private set
    var paddingRes = 0
        private set
    var backgroundColor = android.R.color.black
        private set
    var backgroundAlpha = 100
        private set

    fun setIcon(icon: Int) = apply { this.icon = icon }

    fun setPadding(horizontalRes: Int, verticalRes: Int) = apply { paddingRes = horizontalRes }

    fun setBackground(colorRes: Int, alpha: Int) = apply {
        backgroundColor = colorRes
        backgroundAlpha = alpha
    }
}
