package com.rennetec.launcherapp21.utils.apputils;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Typed reads from bundles and intents: the class-checked getters from API 33 on, a cast before.
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    public static <T extends Parcelable> T getParcelable(Bundle bundle, String key, Class<T> type) {
        if (bundle == null) return null;
        if (Build.VERSION.SDK_INT >= 33) return bundle.getParcelable(key, type);
        return (T) bundle.getParcelable(key);
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    public static <T extends Parcelable> T getParcelableExtra(Intent intent, String key, Class<T> type) {
        if (intent == null) return null;
        if (Build.VERSION.SDK_INT >= 33) return intent.getParcelableExtra(key, type);
        return (T) intent.getParcelableExtra(key);
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    public static <T extends Serializable> T getSerializable(Bundle bundle, String key, Class<T> type) {
        if (bundle == null) return null;
        if (Build.VERSION.SDK_INT >= 33) return bundle.getSerializable(key, type);
        return (T) bundle.getSerializable(key);
    }
}
