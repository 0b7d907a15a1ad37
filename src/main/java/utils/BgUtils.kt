package utils

import com.rennetec.launcherapp21.colorcallscreen.models.BgModel

object BgUtils {
    /** Backgrounds in their server order. */
    fun sortBgs(bgs: List<BgModel>): List<BgModel> = bgs.sortedBy { it.order }
}
