/*
 * Builds one dialpad button: a vertical LinearLayout with a large bold digit above a smaller
 * letters label. Assigning digit sets the digit text and, for the twelve dialpad symbols 0-9, #
 * and *, also sets the matching KeyEvent key code and the letters string. The first digit comes
 * from the custom digit XML attribute read at the end of init, after both child views exist.
 */
package com.rennetec.launcherapp21.colorcallscreen.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import callscreen.R
import ui.dp
import ui.keyBackground

class CCSDialpadKey @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Stays 0 (KEYCODE_UNKNOWN) until digit is given one of the twelve symbols; any other value
     * leaves the previous keyCode and label unchanged.
     */
    var keyCode: Int = 0

    /**
     * Both child TextViews are built from the key's own attrs and defStyleAttr, then the size,
     * typeface and colour set here are applied on top.
     */
    private val digitView: TextView = TextView(context, attrs, defStyleAttr).apply {
        gravity = Gravity.CENTER_HORIZONTAL
        textAlignment = TEXT_ALIGNMENT_CENTER
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        textSize = 26f
        setTypeface(typeface, Typeface.BOLD)
        setTextColor(ContextCompat.getColor(context, R.color.dialpad_digit))
    }

    var digit: String?
        get() = digitView.text.toString()
        set(value) {
            digitView.text = value
            // "1" and "0" share the dialpad_letters_0_1 string; unmatched values fall through with
            // no branch taken.
            when (value) {
                "1" -> {
                    keyCode = KeyEvent.KEYCODE_1
                    labelView.text = context.getString(R.string.dialpad_letters_0_1)
                }
                "2" -> {
                    keyCode = KeyEvent.KEYCODE_2
                    labelView.text = context.getString(R.string.dialpad_letters_2)
                }
                "3" -> {
                    keyCode = KeyEvent.KEYCODE_3
                    labelView.text = context.getString(R.string.dialpad_letters_3)
                }
                "4" -> {
                    keyCode = KeyEvent.KEYCODE_4
                    labelView.text = context.getString(R.string.dialpad_letters_4)
                }
                "5" -> {
                    keyCode = KeyEvent.KEYCODE_5
                    labelView.text = context.getString(R.string.dialpad_letters_5)
                }
                "6" -> {
                    keyCode = KeyEvent.KEYCODE_6
                    labelView.text = context.getString(R.string.dialpad_letters_6)
                }
                "7" -> {
                    keyCode = KeyEvent.KEYCODE_7
                    labelView.text = context.getString(R.string.dialpad_letters_7)
                }
                "8" -> {
                    keyCode = KeyEvent.KEYCODE_8
                    labelView.text = context.getString(R.string.dialpad_letters_8)
                }
                "9" -> {
                    keyCode = KeyEvent.KEYCODE_9
                    labelView.text = context.getString(R.string.dialpad_letters_9)
                }
                "0" -> {
                    keyCode = KeyEvent.KEYCODE_0
                    labelView.text = context.getString(R.string.dialpad_letters_0_1)
                }
                "#" -> {
                    keyCode = KeyEvent.KEYCODE_POUND
                    labelView.text = context.getString(R.string.dialpad_letters_pound)
                }
                "*" -> {
                    keyCode = KeyEvent.KEYCODE_STAR
                    labelView.text = context.getString(R.string.dialpad_letters_star)
                }
            }
        }

    /**
     * Declared after digit but initialised before init, which is where digit is first assigned;
     * the setter writes labelView, so assigning digit any earlier during construction would reach
     * an uninitialised field.
     */
    private val labelView: TextView = TextView(context, attrs, defStyleAttr).apply {
        gravity = Gravity.CENTER_HORIZONTAL
        textAlignment = TEXT_ALIGNMENT_CENTER
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        textSize = 12f
        setTextColor(ContextCompat.getColor(context, R.color.dialpad_letters))
    }

    init {
        // The order of addView calls puts the digit above the letters label.
        addView(digitView)
        addView(labelView)
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        background = keyBackground(context)
        // The same 2 dp padding is applied to every side.
        val padding = context.dp(2)
        setPadding(padding, padding, padding, padding)

        // The typed array is recycled right after reading; a missing digit attribute yields null,
        // leaving keyCode at 0 and the label empty.
        val array = context.obtainStyledAttributes(attrs, R.styleable.CCSDialpadKey)
        digit = array.getString(R.styleable.CCSDialpadKey_digit)
        array.recycle()
    }
}
