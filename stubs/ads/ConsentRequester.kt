// Stand-in for the ad SDK's consent form: none is shown; consent stays not given and the
// continuation runs at once.
package ads

import android.app.Activity

object ConsentRequester {
    fun request(onDone: () -> Unit, activity: Activity, force: Boolean, onResult: (Boolean) -> Unit, onError: (Int, String) -> Unit) {
        onResult(false)
        onDone()
    }
}
