// Stand-in for the ad SDK's splash revenue listener.
package ads

fun interface SplashListener {
    fun onRevenue(revenue: Double?)
}
