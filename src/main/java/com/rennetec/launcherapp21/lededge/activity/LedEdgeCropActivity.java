package com.rennetec.launcherapp21.lededge.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.canhub.cropper.CropImageView;
import com.rennetec.launcherapp21.lededge.R;

import common.BaseImageActivity;

import analytics.ClickTracker;

public class LedEdgeCropActivity extends BaseImageActivity  {
    public static Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_led_edge_crop);

        TextView setBtn = findViewById(R.id.btn_set);
        CropImageView cropImageView = findViewById(R.id.crop_image_view);

        cropImageView.setImageUriAsync(imageUri);
        cropImageView.setAspectRatio(9, 16);

        ClickTracker.setClickListener(findViewById(R.id.btn_back), "led_edge_back_click", null, this::onBackClick);
        ClickTracker.setClickListener(findViewById(R.id.btn_rotate), "led_edge_rotate_click", null, v -> onRotateClick(cropImageView, v));
        ClickTracker.setClickListener(setBtn, "led_edge_set_click", null, v -> onSetClick(cropImageView, v));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private static void onRotateClick(CropImageView cropImageView, View view) {
        int degrees = cropImageView.getRotatedDegrees();

        int newDegrees = degrees + 90;
        cropImageView.setRotatedDegrees(newDegrees);
    }

    private void onSetClick(CropImageView cropImageView, View view) {
        Bitmap bitmap = cropImageView.getCroppedImage();
        if (bitmap != null) {
            applyBitmap(bitmap);
        }
    }
}
