// Stand-in for the AdMost SDK (not served): it only keeps the user's consent.
package admost.sdk.base

class AdMost private constructor() {
    var userConsent = false
        private set

    fun setUserConsent(consent: Boolean) {
        userConsent = consent
    }

    companion object {
        private val instance = AdMost()

        @JvmStatic
        fun getInstance() = instance
    }
}
