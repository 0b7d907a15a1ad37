// Stand-in for the premium (subscription) state: billing answers unpaid, so premium stays locked.
package consent

object ConsentManager {
    val isGranted: Boolean get() = false

    fun isPremium() = false
}
