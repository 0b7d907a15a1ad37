// Stand-in for the AdMost SDK's initialisation (not served): it completes at once.
package adinit

import android.app.Activity
import startup.InitCallback

object AdMostInit {
    fun init(activity: Activity, appId: String, callback: InitCallback, onReady: () -> Unit) {
        callback.onCompleted()
        onReady()
    }
}
