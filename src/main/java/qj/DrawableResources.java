package qj;

import com.rennetec.launcherapp21.R;

public final class DrawableResources {
    public static final int splashLogo = R.drawable.splash_logo;
    public static final int appIcon = R.mipmap.ic_launcher;
    public static final int titleImage = R.drawable.splash_bottom;

    private DrawableResources() {
    }
}
