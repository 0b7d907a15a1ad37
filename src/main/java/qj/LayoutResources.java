package qj;

import com.rennetec.launcherapp21.R;

public final class LayoutResources {
    public static final int fakeLaunchLayout = R.layout.fake_launch;

    private LayoutResources() {
    }
}
