package com.rennetec.launcherapp21.translation.view;

import android.content.Context;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import spinner.SearchableSpinner;

/**
 * Searchable spinner that lets a single ACTION_UP through and swallows the next one, so taps are
 * not handled twice.
 */
public class TranslateCustomSearchableSpinner extends SearchableSpinner implements Parcelable {

    // Boolean to track if a touch has been handled
    public static boolean touchHandled = false;

    public TranslateCustomSearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Override the onTouch method to handle the touch event
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP events may reach the spinner
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // If a touch has been handled, ignore this touch
            if (!touchHandled) {
                // Set touchHandled to true and return the result of super.onTouch()
                touchHandled = true;
                // Returns straight away, so this path posts no reset.
                return super.onTouch(v, event);
            } else {
                // Reset touchHandled and ignore this touch
                touchHandled = false;
            }
        }
        // Reset touchHandled after 500ms
        new Handler().postDelayed(TranslateCustomSearchableSpinner::resetTouchFlag, 500);
        return true;
    }

    private static void resetTouchFlag() {
        touchHandled = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {

    }
}
