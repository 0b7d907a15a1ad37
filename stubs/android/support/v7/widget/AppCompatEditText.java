// Stand-in for the support library's AppCompatEditText (com.android.support:appcompat-v7), the base
// class that MaterialEditText 2.1.4 was built against. This app uses AndroidX, whose resources
// clash with the support library's, so the support class is bridged to AndroidX's.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppCompatEditText extends androidx.appcompat.widget.AppCompatEditText {
    public AppCompatEditText(Context context) {
        super(context);
    }

    public AppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
