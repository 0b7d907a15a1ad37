package resources;

import com.rennetec.launcherapp21.R;

public final class IdResources {
    public static final int icon1 = R.id.icon1;
    public static final int icon2 = R.id.icon2;
    public static final int icon3 = R.id.icon3;
    public static final int icon4 = R.id.icon4;
    public static final int icon5 = R.id.icon5;
    public static final int icon6 = R.id.icon6;
    public static final int icon7 = R.id.icon7;
    public static final int icon8 = R.id.icon8;
    public static final int icon9 = R.id.icon9;
    public static final int icon10 = R.id.icon10;
    public static final int start_button = R.id.start_button;
    public static final int packs_layout = R.id.packs_layout;
    public static final int icons_layout = R.id.icons_layout;
    public static final int icons_list = R.id.icons_list;
    public static final int close_button = R.id.close_button;
    public static final int detail_panel = R.id.detail_panel;
    public static final int app_name_text = R.id.app_name_text;
    public static final int foreground_preview = R.id.foreground_preview;
    public static final int background_preview = R.id.background_preview;
    public static final int preview_card = R.id.preview_card;
    public static final int search_view = R.id.search_view;
    public static final int packs_list = R.id.packs_list;
    public static final int label_input = R.id.label_input;
    public static final int apps_list = R.id.apps_list;
    public static final int apply_button = R.id.apply_button;
    public static final int item_icon = R.id.item_icon;
    public static final int item_label = R.id.item_label;
    public static final int icon_background = R.id.icon_background;
    public static final int icon_foreground = R.id.icon_foreground;
    public static final int icon_more = R.id.icon_more;
    public static final int searchBox = R.id.searchBox;
    public static final int searchInput = R.id.searchInput;
    public static final int fragmentContainer = R.id.fragmentContainer;

    private IdResources() {
    }
}
