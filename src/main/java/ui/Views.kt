package ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import kotlin.math.roundToInt

fun Context.dp(value: Int): Int = (value * resources.displayMetrics.density).roundToInt()

/** A dial-pad key's background: a light shade while pressed, transparent otherwise. */
fun keyBackground(context: Context): Drawable = StateListDrawable().apply {
    addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(Color.parseColor("#33FFFFFF")))
    addState(intArrayOf(), ColorDrawable(Color.TRANSPARENT))
}
