package category

import android.app.Activity
import android.net.Uri
import callscreen.CallerData
import kotlin.random.Random

/** Picks the sample caller shown with an imported background. */
object BgHelper {
    fun pickIndex(): Int = Random.nextInt(CallerData.callerNames.size)

    fun primaryAt(index: Int): String = CallerData.callerNames[index]

    fun secondaryAt(activity: Activity, index: Int): Uri =
        Uri.parse("android.resource://" + activity.packageName + "/" + CallerData.callerImages[index])
}
