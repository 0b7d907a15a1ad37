package res;

import com.rennetec.launcherapp21.R;

public final class LayoutIds {
    public static final int fragment_translate_favorite = R.layout.fragment_translate_favorite;
    public static final int item_history = R.layout.item_history;
    public static final int fragment_translate_camera = R.layout.fragment_translate_camera;

    private LayoutIds() {
    }
}
