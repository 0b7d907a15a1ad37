package resources;

import com.rennetec.launcherapp21.R;

public final class DimenResources {
    public static final int sideMargin = R.dimen.side_margin;
    public static final int topMargin = R.dimen.top_margin;
    public static final int bottomMargin = R.dimen.bottom_margin;
    public static final int dockPaddingSize = R.dimen.dock_padding_size;

    private DimenResources() {
    }
}
