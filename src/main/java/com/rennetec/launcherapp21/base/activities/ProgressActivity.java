/*
 * An activity that only runs standard AppCompat creation and sets no content view.
 */
package com.rennetec.launcherapp21.base.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class ProgressActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
