package com.rennetec.launcherapp21.lededge.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rennetec.launcherapp21.lededge.R;

import common.BaseImageActivity;

import adapter.WallpaperAdapter;

import analytics.ClickTracker;

public class LedEdgeWallpapersActivity extends BaseImageActivity implements WallpaperAdapter.WallpaperListener {
    private FrameLayout previewContainer;
    private ImageView previewImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_led_edge_wallpapers);

        ClickTracker.setClickListener(findViewById(R.id.btn_back), "led_edge_wallpaper_back_click", null, this::onBackClick);
        previewContainer = findViewById(R.id.preview_container);
        ClickTracker.setClickListener(findViewById(R.id.btn_preview_close), "led_edge_wallpaper_preview_close_click", null, this::onPreviewCloseClick);
        previewImage = findViewById(R.id.preview_image);
        ClickTracker.setClickListener(findViewById(R.id.btn_set), "led_edge_wallpaper_set_click", null, this::onSetClick);

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        WallpaperAdapter adapter = new WallpaperAdapter(this, this);
        recyclerView.setAdapter(adapter);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onSetClick(View view) {
        Bitmap bitmap = ((BitmapDrawable) previewImage.getDrawable()).getBitmap();
        if (bitmap != null) {
            applyBitmap(bitmap);
        }
    }

    private void onPreviewCloseClick(View view) {
        previewContainer.setVisibility(View.GONE);
    }

    @Override
    public void onImageSelected(Uri uri) {
        Glide.with(this)
                .load(uri)
                .into(previewImage);
        previewContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        if (previewContainer.getVisibility() == View.VISIBLE) {
            // If the preview container is visible, hide it when back button is pressed
            previewContainer.setVisibility(View.GONE);
        } else {
            // Otherwise, perform the default back button behavior
            super.onBackPressed();
        }
    }
}
