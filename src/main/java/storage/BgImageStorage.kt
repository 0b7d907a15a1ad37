package storage

import android.content.Context
import com.rennetec.launcherapp21.colorcallscreen.models.BgModel
import java.io.File

/** Local copies of imported call-screen backgrounds. */
object BgImageStorage {
    fun createImageFile(context: Context?, model: BgModel): File {
        val dir = File(context!!.filesDir, "ccs")
        dir.mkdirs()
        return File(dir, model.id + ".img")
    }
}
