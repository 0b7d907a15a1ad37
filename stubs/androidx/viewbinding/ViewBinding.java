// Stand-in for androidx.viewbinding (the view-binding runtime, not on Maven Central), which the
// image cropper's generated bindings use.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
