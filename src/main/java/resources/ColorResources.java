package resources;

import com.rennetec.launcherapp21.R;

public final class ColorResources {
    public static final int status_bar = R.color.status_bar;
    public static final int statusBar = R.color.launcher_status_bar;
    public static final int dropHighlight = R.color.drop_highlight;

    private ColorResources() {
    }
}
