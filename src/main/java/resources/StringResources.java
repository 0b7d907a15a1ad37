package resources;

import com.rennetec.launcherapp21.R;

public final class StringResources {
    public static final int installed_apps_title = R.string.installed_apps_title;

    private StringResources() {
    }
}
