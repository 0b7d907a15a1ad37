package translator;

import com.rennetec.launcherapp21.R;

public final class ImageResIds {
    public static final int expand = R.drawable.tr_expand;
    public static final int collapse = R.drawable.tr_collapse;
    public static final int listen = R.drawable.tr_listen;
    public static final int listening = R.drawable.tr_listening;
    public static final int favoriteFilled = R.drawable.tr_favorite_filled;
    public static final int favoriteOutline = R.drawable.tr_favorite_outline;

    private ImageResIds() {
    }
}
