package fk;

import callscreen.R;

public final class CcsIds {
    public static final int contactList = R.id.contact_list;
    public static final int okButton = R.id.ok_button;

    private CcsIds() {
    }
}
