package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.rennetec.launcherapp21.launcher.desktop.item.DockItemView;

import util.ViewUtils;

/** A frame of home-screen items that can redraw them after the settings or caches changed. */
public class LauncherFrameLayout extends FrameLayout {
    public LauncherFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refresh() {
        ViewUtils.forEachView(this, DockItemView.class, DockItemView::refresh);
    }
}
