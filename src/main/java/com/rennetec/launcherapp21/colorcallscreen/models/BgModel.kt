package com.rennetec.launcherapp21.colorcallscreen.models

import java.io.Serializable
import java.util.UUID

/** A call-screen background: an image, or a video when [video] is set. */
data class BgModel(
    var id: String = UUID.randomUUID().toString(),
    var image: String? = null,
    var video: String? = null,
    var category: String? = null,
    var order: Int = 0,
) : Serializable {
    companion object {
        @JvmStatic
        fun create() = BgModel()
    }
}
