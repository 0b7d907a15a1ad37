package homedialog

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import android.graphics.drawable.ColorDrawable
import com.rennetec.launcherapp21.home_dialog.HomeDialogPage
import res.R

/** Shows the home dialog's page after a delay over a dimmed screen; its button runs the page's action. */
class HomeDialogPresenter(private val activity: Activity, private val pages: List<HomeDialogPage>, private val listener: Listener) {
    interface Listener {
        fun onShowInterstitial(onFinish: Runnable)
        fun onDialogAction()
        fun onClosed()
    }

    private var delayMs = 0L
    private var dimColor = android.R.color.black
    private var dimAlpha = 128

    fun setDelayMs(delayMs: Long) {
        this.delayMs = delayMs
    }

    fun setDim(colorRes: Int, alpha: Int) {
        dimColor = colorRes
        dimAlpha = alpha
    }

    fun show() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (activity.isFinishing || pages.isEmpty()) return@postDelayed
            val page = pages[0]
            val view = LayoutInflater.from(activity).inflate(R.layout.home_dialog, null)
            view.findViewById<TextView>(R.id.homeDialogTitle).text = page.title
            view.findViewById<TextView>(R.id.homeDialogMessage).text = page.message
            view.findViewById<ImageView>(R.id.homeDialogImage).setImageResource(page.imageRes)
            val dialog = Dialog(activity)
            dialog.setContentView(view)
            dialog.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(activity, dimColor)).apply { alpha = dimAlpha })
            view.findViewById<Button>(R.id.homeDialogButton).apply {
                text = page.buttonText
                setOnClickListener {
                    dialog.dismiss()
                    listener.onDialogAction()
                }
            }
            dialog.setOnCancelListener { listener.onClosed() }
            dialog.show()
        }, delayMs)
    }
}
