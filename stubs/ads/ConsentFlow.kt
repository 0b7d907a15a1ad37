// Stand-in for the ad SDK's consent flow: no consent form is shown; the flow completes at once and
// the continuation runs.
package ads

import android.app.Activity

class ConsentFlow {
    companion object {
        interface CompleteListener {
            fun onComplete(success: Boolean)
        }

        interface ErrorListener {
            fun onError(code: Int, errorMessage: String)
        }

        fun request(onDone: () -> Unit, activity: Activity, force: Boolean, complete: CompleteListener, error: ErrorListener) {
            complete.onComplete(true)
            onDone()
        }
    }
}
