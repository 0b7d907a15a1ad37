package resources;

import com.rennetec.launcherapp21.R;

public final class LayoutResources {
    public static final int activity_icon_changer_tut = R.layout.activity_icon_changer_tut;
    public static final int activity_icon_changer = R.layout.activity_icon_changer;
    public static final int fragment_installed_apps = R.layout.fragment_installed_apps;
    public static final int item_installed_app = R.layout.item_installed_app;
    public static final int item_icon = R.layout.item_icon;

    private LayoutResources() {
    }
}
