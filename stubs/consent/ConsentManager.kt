// Stand-in for the premium (subscription) state: billing answers unpaid, so premium stays locked
// unless the app sets it.
package consent

object ConsentManager {
    private var premium = false

    val isGranted: Boolean get() = premium

    fun isPremium() = premium

    fun setPremium(premium: Boolean) {
        this.premium = premium
    }
}
