/*
 * Video view that, while fillScreen is true, takes all the space its parent offers instead of a
 * size fitted to the video's aspect ratio.
 */
package com.rennetec.launcherapp21.colorcallscreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class CCSFullScreenVideoView extends VideoView {

    private boolean fillScreen = true;

    public CCSFullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default behavior: Full screen
        if (fillScreen) {
            // With a minimum of 0, getDefaultSize returns the spec size for EXACTLY and AT_MOST,
            // and 0 for UNSPECIFIED.
            int width = getDefaultSize(0, widthMeasureSpec);
            int height = getDefaultSize(0, heightMeasureSpec);
            setMeasuredDimension(width, height);
        } else {
            // Otherwise VideoView's own measuring sizes the view to the video.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
