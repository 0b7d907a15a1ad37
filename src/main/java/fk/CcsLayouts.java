package fk;

import callscreen.R;

public final class CcsLayouts {
    public static final int contactListDialog = R.layout.dialog_ccs_contact_list;

    private CcsLayouts() {
    }
}
