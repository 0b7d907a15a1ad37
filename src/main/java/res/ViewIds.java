package res;

import com.rennetec.launcherapp21.R;

public final class ViewIds {
    public static final int recycler_view = R.id.recycler_view;
    public static final int empty_view = R.id.empty_view;
    public static final int history_source = R.id.history_source;
    public static final int history_target = R.id.history_target;
    public static final int history_action = R.id.history_action;
    public static final int preview_view = R.id.preview_view;
    public static final int loading_layout = R.id.loading_layout;
    public static final int permission_text = R.id.permission_text;
    public static final int permission_layout = R.id.permission_layout;
    public static final int capture_button = R.id.capture_button;
    public static final int gallery_button = R.id.gallery_button;
    public static final int image_preview = R.id.image_preview;
    public static final int rotate_button = R.id.rotate_button;

    private ViewIds() {
    }
}
