/*
 * Single-line, centred phone-number field that keeps a visible cursor and selectable text but
 * dismisses the soft keyboard whenever its focus changes or it is touched. getNumbers returns only
 * the digit characters of the current text.
 */
package com.rennetec.launcherapp21.colorcallscreen.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.InputType
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText

class CCSDialpadEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        setMaxLines(1)
        isSingleLine = true
        isCursorVisible = true
        showSoftInputOnFocus = true
        isFocusableInTouchMode = true
        textAlignment = TEXT_ALIGNMENT_CENTER
        inputType = InputType.TYPE_CLASS_PHONE
        // OR-ing the flag onto the phone class set just above keeps that class; assigning the flag
        // alone would drop it.
        inputType = (inputType or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        setTextIsSelectable(true)
        setBackgroundColor(Color.TRANSPARENT)
        canScrollHorizontally(1)
    }

    /**
     * Non-digits are removed, so "+1 (555) 12-3" gives "1555123".
     */
    fun getNumbers(): String {
        return text?.filter { it.isDigit() }.toString()
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // Super runs first so normal focus handling completes before the keyboard is hidden.
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hiding is skipped unless the input method is currently active for this view.
        if (imm.isActive(this)) {
            imm.hideSoftInputFromWindow(applicationWindowToken, 0)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The default touch handling, which places the cursor, still runs and its result is
        // returned unchanged after the keyboard is hidden.
        val result = super.onTouchEvent(event)
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive(this)) {
            imm.hideSoftInputFromWindow(applicationWindowToken, 0)
        }
        return result
    }

}
