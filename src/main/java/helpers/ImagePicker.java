package helpers;

import android.content.Context;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

/** Picks an image from the gallery for a fragment. */
public class ImagePicker {
    public interface Callback {
        void onImageSelected(Uri uri);

        void onImageCaptured(Uri uri);
    }

    private final ActivityResultLauncher<String> launcher;

    public ImagePicker(Fragment fragment, Callback callback) {
        launcher = fragment.registerForActivityResult(new ActivityResultContracts.GetContent(), callback::onImageSelected);
    }

    public void pickImage(Context context) {
        launcher.launch("image/*");
    }
}
