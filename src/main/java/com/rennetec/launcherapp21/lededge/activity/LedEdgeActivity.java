package com.rennetec.launcherapp21.lededge.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.rennetec.launcherapp21.lededge.R;

import java.io.File;

import analytics.ClickTracker;
import common.BaseImageActivity;

/**
 * The LED edge screen: shows the current edge background and opens the gallery crop and the
 * wallpapers to choose another.
 */
public class LedEdgeActivity extends AppCompatActivity {
    public static final int REQUEST_PICK_IMAGE = 4101;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LedEdgeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_led_edge);
        ClickTracker.setClickListener(findViewById(R.id.btn_gallery), "led_edge_gallery_click", null, v ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_IMAGE));
        ClickTracker.setClickListener(findViewById(R.id.btn_wallpapers), "led_edge_wallpapers_click", null, v ->
                startActivity(new Intent(this, LedEdgeWallpapersActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImageView preview = findViewById(R.id.led_edge_preview);
        File background = BaseImageActivity.backgroundFile(this);
        if (background.exists()) {
            preview.setImageBitmap(BitmapFactory.decodeFile(background.getPath()));
        } else {
            preview.setImageResource(R.drawable.led_edge_default);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            LedEdgeCropActivity.imageUri = data.getData();
            startActivity(new Intent(this, LedEdgeCropActivity.class));
        }
    }
}
