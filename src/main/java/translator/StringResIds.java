package translator;

import com.rennetec.launcherapp21.R;

public final class StringResIds {
    public static final int translateError = R.string.translate_error;
    public static final int loadError = R.string.load_error;
    public static final int translateHost = R.string.translate_host;

    private StringResIds() {
    }
}
