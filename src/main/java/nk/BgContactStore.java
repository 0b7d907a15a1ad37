package nk;

import android.content.Context;
import android.content.SharedPreferences;

import com.rennetec.launcherapp21.colorcallscreen.models.BgModel;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The contacts a call-screen background is set for, each stored as a JSON string under the
 * background's id.
 */
public final class BgContactStore {
    private final SharedPreferences prefs;

    private BgContactStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("ccs_bg_contacts", Context.MODE_PRIVATE);
    }

    public static BgContactStore getInstance(Context context) {
        return new BgContactStore(context);
    }

    public List<String> getContacts(BgModel model) {
        if (model == null) return new ArrayList<>();
        return new ArrayList<>(prefs.getStringSet(model.getId(), new LinkedHashSet<>()));
    }

    public void addContact(BgModel model, String contactJson) {
        Set<String> contacts = new LinkedHashSet<>(getContacts(model));
        contacts.add(contactJson);
        prefs.edit().putStringSet(model.getId(), contacts).apply();
    }
}
