// Stand-in for the ad SDK's initialisation callback.
package startup

interface InitCallback {
    fun onCompleted()
    fun onFailed(errorCode: Int)
}
