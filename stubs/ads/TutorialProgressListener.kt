// Stand-in for the ad SDK's loading-progress listener.
package ads

fun interface TutorialProgressListener {
    fun onProgress(progress: Double?)
}
