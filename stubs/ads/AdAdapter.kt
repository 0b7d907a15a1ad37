// Stand-in for the ad SDK's ad unit type (ads are not served here).
package ads

abstract class AdAdapter {
    fun withTimeout(timeoutMs: Int): AdAdapter = this
}
