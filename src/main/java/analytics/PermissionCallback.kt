package analytics

object PermissionCallback {
    interface Listener {
        fun onResult(granted: Boolean)
    }
}
