/*
 * Full-screen icon changer screen that can pin a home-screen shortcut to an installed app, with an
 * icon drawn from two downloaded images. createShortcut chooses its path by platform level. From
 * Android 8.0 it merges a foreground and a background image into an adaptive icon and asks
 * ShortcutManager to pin it. Below that it stacks the two images into one bitmap and sends the
 * legacy install-shortcut broadcast. Both icon builders open network connections and block until
 * the images are read, so createShortcut must run off the main thread, as the installed apps
 * fragment does.
 */
package com.rennetec.launcherapp21.iconchanger;

import components.AdaptiveIconMerger;
import components.AdaptiveIconSupport;
import components.BaseActivity;
import components.ShortcutBuilderFactory;
import components.ShortcutSupport;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.UUID;

import resources.ColorResources;
import resources.IdResources;
import resources.LayoutResources;

import helpers.FragmentStateChecker;

import utils.WindowUtils;

public class IconChangerActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, IconChangerActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_icon_changer);
        WindowUtils.setFullScreen(this, true);
        WindowUtils.setStatusBarColor(this, ColorResources.status_bar, true);
        findViewById(IdResources.close_button).setOnClickListener(this::onCloseClick);

        // Back and the close button both just finish the activity.
        getOnBackPressedDispatcher().addCallback(this,new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                IconChangerActivity.this.finish();
            }
        });
    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * Draws the image at url1 at the origin and the image at url2 offset 10 pixels right and down.
     * The canvas is as wide as the url1 image, as tall as the url2 image, and uses the url2
     * image's config.
     */
    private Bitmap combineBitmaps(String url1, String url2) throws IOException {
        InputStream in1 = new URL(url2).openConnection().getInputStream();
        Bitmap bitmap2 = BitmapFactory.decodeStream(in1);
        in1.close();


        InputStream in2 = new URL(url1).openConnection().getInputStream();
        Bitmap bitmap1 = BitmapFactory.decodeStream(in2);
        in2.close();

        Bitmap combine = Bitmap.createBitmap(bitmap1.getWidth(), bitmap2.getHeight(), bitmap2.getConfig());
        Canvas comboImage = new Canvas(combine);
        comboImage.drawBitmap(bitmap1, 0f, 0f, null);
        comboImage.drawBitmap(bitmap2, 10f, 10f, null);
        return combine;
    }

    /**
     * Downloads url1 as the foreground and url2 as the background, merges them into an adaptive
     * icon, and renders it at its intrinsic size into an ARGB_8888 bitmap.
     */
    public Bitmap createAdaptiveIcon(String url1, String url2) throws IOException {
        InputStream in1 = new URL(url1).openConnection().getInputStream();
        Bitmap fgBitmap = BitmapFactory.decodeStream(in1);
        in1.close();

        InputStream in2 = new URL(url2).openConnection().getInputStream();
        Bitmap bgBitmap = BitmapFactory.decodeStream(in2);
        in2.close();

        AdaptiveIconSupport.checkSupport();

        Drawable bgDrawable = new BitmapDrawable(getResources(), bgBitmap);
        Drawable fgDrawable = new BitmapDrawable(getResources(), fgBitmap);
        AdaptiveIconDrawable icon = AdaptiveIconMerger.merge(bgDrawable, fgDrawable);
        Bitmap combine = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

        Canvas comboImage = new Canvas(combine);
        // A drawable's bounds start empty, so without this the icon would draw nothing onto the
        // canvas.
        icon.setBounds(0, 0, comboImage.getWidth(), comboImage.getHeight());
        icon.draw(comboImage);
        return combine;
    }

    public void createShortcut(final String pkg, String label, String url1, String url2) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final ShortcutManager systemManager = getSystemService(ShortcutManager.class);
            // When pinning is unsupported, the method does nothing and reports nothing.
            if (systemManager.isRequestPinShortcutSupported()) {
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(pkg);
                // getLaunchIntentForPackage returns null for a package with no launcher activity;
                // in that case no shortcut is made.
                if (launchIntent == null) {
                    return;
                }
                launchIntent.setAction(Intent.ACTION_VIEW);

                // Each pinned shortcut gets a unique ID.
                String shortcutId = UUID.randomUUID().toString();
                ShortcutSupport.checkSupport();
                // The icon comes from createAdaptiveIcon with url1 as foreground and url2 as
                // background. A download failure throws IOException out of this method before any
                // pin request is made.
                ShortcutInfo pinShortcutInfo = ShortcutBuilderFactory.create(this, shortcutId)
                        .setIcon(Icon.createWithAdaptiveBitmap(createAdaptiveIcon(url1, url2)))
                        .setIntent(launchIntent)

                        // Text that appears underneath the icon
                        .setShortLabel(label)
                        .build();

                Intent pinnedShortcutCallbackIntent =
                        new Intent(Intent.ACTION_CREATE_SHORTCUT);
                // One-shot receiver for the success broadcast; it unregisters itself on its first
                // delivery.
                registerReceiver(new BroadcastReceiver() {

                    @Override
                    public void onReceive(Context context, Intent intent) {
                        IconChangerActivity.this.unregisterReceiver(this);
                    }
                }, new IntentFilter(Intent.ACTION_CREATE_SHORTCUT), Context.RECEIVER_EXPORTED);
                systemManager.createShortcutResultIntent(pinShortcutInfo);
                // The system fires this broadcast through the intent sender once the shortcut is
                // pinned, which reaches the receiver above.
                PendingIntent successCallback = PendingIntent.getBroadcast(this, /* request code */ 0,
                        pinnedShortcutCallbackIntent, /* flags */ FragmentStateChecker.immutableFlags());

                systemManager.requestPinShortcut(pinShortcutInfo,
                        successCallback.getIntentSender());
            }
        } else {//支持 Android8.0 以下
            final Intent launchIntent = getPackageManager().getLaunchIntentForPackage(pkg);
            if (launchIntent == null) {
                return;
            }
            launchIntent.setAction(Intent.ACTION_VIEW);

            Intent localIntent = new Intent();
            localIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);// 设置打开方式
            localIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, label); // 图标下的名称
            // The arguments are swapped relative to createAdaptiveIcon, so the background (url2)
            // is the base image and the foreground (url1) is drawn over it, offset by 10 pixels.
            localIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, combineBitmaps(url2, url1));
            localIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            localIntent.putExtra("duplicate", false);// 是否重复
            getApplicationContext().sendBroadcast(localIntent);// 发送广播
        }
    }
}
