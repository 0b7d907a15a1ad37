package qj;

import com.rennetec.launcherapp21.R;

public final class ColorResources {
    public static final int splashBackground = R.color.splash_background;
    public static final int progressColor = R.color.splash_progress;
    public static final int splashText = R.color.splash_text;

    private ColorResources() {
    }
}
