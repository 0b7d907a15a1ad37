package com.rennetec.launcherapp21.translation.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import com.rennetec.launcherapp21.R;
import com.rennetec.launcherapp21.translation.activities.TranslateActivity;
import com.rennetec.launcherapp21.utils.service.MymDownloadService;

import java.io.File;

/** Base of the translation screens that need the object model: where it lives and how it is fetched. */
public abstract class BaseTranslateFragment extends Fragment {
    public static NavController getNavigator(Context context) {
        return context instanceof TranslateActivity ? ((TranslateActivity) context).navController : null;
    }

    protected Context getSafeContext() {
        return getActivity() != null ? getActivity() : getContext();
    }

    private File modelDir() {
        return new File(requireContext().getFilesDir(), "model");
    }

    protected String getModelPath() {
        return new File(modelDir(), "model.tflite").getPath();
    }

    protected String getLabelsPath() {
        return new File(modelDir(), "labels.txt").getPath();
    }

    /**
     * Runs ready once the model and its labels are in the app's files: the first time they are
     * downloaded as a zip and unzipped there, with the progress in the permission text.
     */
    protected void ensureModelReady(LinearLayout permissionLayout, TextView permissionText, Runnable ready) {
        if (new File(getModelPath()).exists() && new File(getLabelsPath()).exists()) {
            ready.run();
            return;
        }
        modelDir().mkdirs();
        permissionLayout.setVisibility(View.VISIBLE);
        permissionText.setText(getString(R.string.model_downloading, 0));
        ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle data) {
                if (data.containsKey("download_progress")) {
                    permissionText.setText(getString(R.string.model_downloading, data.getInt("download_progress")));
                } else if (data.containsKey("download_completed")) {
                    permissionLayout.setVisibility(View.GONE);
                    ready.run();
                } else if (data.containsKey("download_failed")) {
                    permissionText.setText(R.string.model_download_failed);
                }
            }
        };
        Parcel request = Parcel.obtain();
        request.writeByte((byte) 1);
        request.writeString(getString(R.string.model_url));
        request.writeString(new File(modelDir(), "model.zip").getPath());
        request.writeString(modelDir().getPath());
        request.writeByte((byte) 1);
        request.setDataPosition(0);
        requireContext().startService(new Intent(requireContext(), MymDownloadService.class)
                .putExtra("download_receiver", receiver)
                .putExtra("download_request", MymDownloadService.Request.CREATOR.createFromParcel(request)));
        request.recycle();
    }
}
