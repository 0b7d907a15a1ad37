package resources;

import com.rennetec.launcherapp21.R;

public final class StringResources {
    public static final int installed_apps_title = R.string.installed_apps_title;
    public static final int image_load_failed = R.string.image_load_failed;

    private StringResources() {
    }
}
