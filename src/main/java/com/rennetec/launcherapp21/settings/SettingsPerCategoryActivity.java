/*
 * Shows one settings category under a toolbar with an up arrow. The launching intent must carry
 * both the "extra.settings.id" and "extra.settings.title" extras: the title goes on the action
 * bar, and the id picks the fragment that SettingsFragmentFactory places in the fragment
 * container.
 */
package com.rennetec.launcherapp21.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import launcher.IdResources;
import launcher.LayoutResources;
import locale.LocaleWrapper;
import settingsui.SettingsFragmentFactory;

public class SettingsPerCategoryActivity extends AppCompatActivity {
    Toolbar toolbar;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale wrapper is applied before the base context is attached, so resources and
        // strings load through the wrapped context.
        super.attachBaseContext(LocaleWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(LayoutResources.activitySettingsPerCategory);
        toolbar = findViewById(IdResources.toolbar);
        // The toolbar must be installed first; until then getSupportActionBar, used on the next
        // lines, has nothing to return.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // If either extra is missing, the title is left as is and no fragment is added, so the
        // container stays empty.
        if (getIntent() != null && getIntent().hasExtra("extra.settings.id")
                && getIntent().hasExtra("extra.settings.title")) {

            getSupportActionBar().setTitle(getIntent().getStringExtra("extra.settings.title"));
            // The fallback of 0 applies only if the extra is not stored as an int, since hasExtra
            // has already confirmed the key.
            int category = getIntent().getIntExtra("extra.settings.id", 0);

            // replace swaps out any fragment already in the container, so running onCreate again
            // after recreation leaves one category fragment, not two.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(IdResources.fragmentContainer, SettingsFragmentFactory.newInstance(category))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The up arrow enabled above arrives as android.R.id.home and acts like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }
}
