// Stand-in for the ad-free purchase check: nothing is bought here, so the app is never ad-free.
package adfree

object AdFreeChecker {
    private var active = false

    fun isActive() = active

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun isAdFree() = false
}
