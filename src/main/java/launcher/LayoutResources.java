package launcher;

import com.rennetec.launcherapp21.R;

public final class LayoutResources {
    public static final int activitySettingsPerCategory = R.layout.activity_settings_per_category;

    private LayoutResources() {
    }
}
