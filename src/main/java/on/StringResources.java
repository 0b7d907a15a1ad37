package on;

import com.rennetec.launcherapp21.R;

public final class StringResources {
    public static final int splashTitle = R.string.app_name;
    public static final int splashSubtitle = R.string.splash_subtitle;

    private StringResources() {
    }
}
