// Stand-in for the ad SDK's native-ad callback type.
package ads

object NativeAdBase {
    interface Callback {
        fun onLoaded(isLoaded: Boolean)
    }
}
