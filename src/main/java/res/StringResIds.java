package res;

import com.rennetec.launcherapp21.R;

public final class StringResIds {
    public static final int model_not_loaded = R.string.model_not_loaded;
    public static final int text_recognition_failed = R.string.text_recognition_failed;
    public static final int image_load_failed = R.string.image_load_failed;

    private StringResIds() {
    }
}
