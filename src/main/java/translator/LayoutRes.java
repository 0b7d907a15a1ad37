package translator;

import com.rennetec.launcherapp21.R;

public final class LayoutRes {
    public static final int translateDialog = R.layout.translate_dialog;
    public static final int lockScreen = R.layout.translate_lock_screen;

    private LayoutRes() {
    }
}
