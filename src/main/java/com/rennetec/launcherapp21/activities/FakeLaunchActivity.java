/*
 * An activity that only shows the LayoutResources.fakeLaunchLayout screen and has no other logic
 * beyond standard AppCompat creation.
 */
package com.rennetec.launcherapp21.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import qj.LayoutResources;

public class FakeLaunchActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.fakeLaunchLayout);
    }
}
