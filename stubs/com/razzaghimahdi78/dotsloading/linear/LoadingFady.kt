// Stand-in for the dots-loading view library (not served): three dots that fade in turn.
package com.razzaghimahdi78.dotsloading.linear

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class LoadingFady(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        val size = (8 * resources.displayMetrics.density).toInt()
        repeat(3) { index ->
            addView(View(context).apply {
                background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(Color.WHITE) }
                animate().alpha(0.3f).setStartDelay(index * 200L).setDuration(600L)
            }, LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
        }
    }
}
