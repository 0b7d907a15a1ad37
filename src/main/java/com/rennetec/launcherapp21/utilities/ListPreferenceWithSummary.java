/*
 * A ListPreference that shows the label of the selected entry as its summary, both when the
 * initial value is set and after each user change.
 */
package com.rennetec.launcherapp21.utilities;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

public class ListPreferenceWithSummary extends ListPreference {

    public ListPreferenceWithSummary(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.registerChangeListener();
    }

    private void registerChangeListener() {
        // A Preference holds one change listener, so a caller that sets its own replaces this
        // summary update.
        setOnPreferenceChangeListener((preference, newValue) ->
                handlePreferenceChange(preference, newValue));
    }

    /**
     * Always returns true, so every new value is accepted.
     */
    private boolean handlePreferenceChange(Preference preference, Object newValue) {
        String newStringValue = newValue.toString();
        this.updateSummary(newStringValue);
        return true;
    }

    /**
     * entryValues and entries are parallel arrays: with values [a, b] and key b the loop stops at
     * index 1 and shows entries[1]. With no match the summary stays as it was.
     */
    private void updateSummary(String key) {
        int index = -1;
        for (CharSequence entry : getEntryValues()) {
            index++;
            if (entry.toString().equals(key)) {
                setSummary(getEntries()[index]);
                break;
            }
        }
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        super.onSetInitialValue(defaultValue);
        // Runs after super so getValue already holds the persisted or default value.
        this.updateSummary(this.getValue());
    }

    public ListPreferenceWithSummary(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.registerChangeListener();
    }

    public ListPreferenceWithSummary(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.registerChangeListener();
    }

    public ListPreferenceWithSummary(Context context) {
        super(context);
        this.registerChangeListener();
    }
}
