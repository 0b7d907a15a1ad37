package launcher;

import com.rennetec.launcherapp21.R;

public final class IdResources {
    public static final int toolbar = R.id.toolbar;
    public static final int fragmentContainer = R.id.settingsContainer;

    private IdResources() {
    }
}
