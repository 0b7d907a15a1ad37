package state

/** Whether the splash's one-time start-up (remote config, consent) has run in this process. */
object SplashState {
    private var initialized = false

    fun isInitialized() = initialized

    fun setInitialized(initialized: Boolean) {
        this.initialized = initialized
    }
}
