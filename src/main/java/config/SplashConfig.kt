package config

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** How the splash looks: icon, colours, title and subtitle. Unset values keep the layout's own. */
class SplashConfig(private val context: Context) {
    class Fonts {
        fun titleFont() = 0
        fun subtitleFont() = 0
    }

    private var logo = 0
    private var backgroundColor = 0
    private var fullScreen = false
    private var showProgress = true
    private var progressColor = 0
    private var appIcon = 0
    private var titleImage = 0
    private var titleText = 0
    private var titleColor = 0
    private var iconSize = 0
    private var subtitleText = 0
    private var subtitleColor = 0

    fun setLogo(res: Int) = apply { logo = res }
    fun setBackgroundColor(res: Int) = apply { backgroundColor = res }
    fun setFullScreen(fullScreen: Boolean) = apply { this.fullScreen = fullScreen }
    fun setShowProgress(show: Boolean) = apply { showProgress = show }
    fun setProgressColor(res: Int) = apply { progressColor = res }
    fun setAppIcon(res: Int) = apply { appIcon = res }
    fun setTitleImage(res: Int) = apply { titleImage = res }
    fun setTitleText(res: Int) = apply { titleText = res }
    fun setTitleColor(res: Int) = apply { titleColor = res }
    fun setIconSize(dp: Int) = apply { iconSize = dp }
    fun setSubtitleText(res: Int) = apply { subtitleText = res }
    fun setSubtitleColor(res: Int) = apply { subtitleColor = res }

    private fun color(res: Int) = if (res == 0) 0 else ContextCompat.getColor(context, res)
    private fun drawable(res: Int): Drawable? = if (res == 0) null else ContextCompat.getDrawable(context, res)

    fun icon(): Drawable? = drawable(appIcon)
    fun iconSize() = iconSize
    fun iconBackground(): Drawable? = drawable(logo)
    fun bottomImage(): Drawable? = drawable(titleImage)
    fun titleColor() = color(titleColor)
    fun titleSize() = 0
    fun titleFontId() = 0
    fun subtitleColor() = color(subtitleColor)
    fun subtitleFontId() = 0
    fun fonts() = Fonts()
    fun allCaps() = false
    fun wrapTitle() = false
    fun boldFirstLine() = true
    fun primaryColor() = color(progressColor)
    fun trackColor() = 0
    fun animationId() = 0
    fun topBannerId() = 0
    fun topBannerText() = titleText
    fun bottomBannerId() = 0
    fun bottomBannerText() = subtitleText
}
