package resources;

import com.rennetec.launcherapp21.R;

public final class ColorResources {
    public static final int status_bar = R.color.status_bar;

    private ColorResources() {
    }
}
