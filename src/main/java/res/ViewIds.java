package res;

import com.rennetec.launcherapp21.R;

public final class ViewIds {
    public static final int recycler_view = R.id.recycler_view;
    public static final int empty_view = R.id.empty_view;
    public static final int history_source = R.id.history_source;
    public static final int history_target = R.id.history_target;
    public static final int history_action = R.id.history_action;

    private ViewIds() {
    }
}
