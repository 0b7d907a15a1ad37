package components;

import android.content.Context;

import adapters.PackListAdapter;

/** The icon changer's list of icon packs. */
public class IconPackListAdapter extends PackListAdapter {
    public IconPackListAdapter(Context context) {
        super(context);
    }
}
