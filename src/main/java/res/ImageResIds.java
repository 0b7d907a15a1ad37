package res;

import com.rennetec.launcherapp21.R;

public final class ImageResIds {
    public static final int ic_gallery = R.drawable.camera_gallery;
    public static final int ic_capture = R.drawable.camera_capture;
    public static final int ic_retake = R.drawable.camera_retake;

    private ImageResIds() {
    }
}
