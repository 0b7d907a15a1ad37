/*
 * Runs a camera screen that turns a captured or picked photo into either recognized text or the
 * top three image labels, chosen by the "isObjectDetection" argument read in onCreate. In text
 * mode onCreateView starts the CameraX preview at once; in detection mode setupClassifier, handed
 * to the base class's ensureModelReady, also starts the camera, memory-maps a TensorFlow Lite
 * model, reads its labels and sizes the input and output buffers. A capture saves a JPEG, decodes
 * it and either scales it to 299×299 for runInference or sends it through the ML Kit text
 * recognizer. The recognizer's callbacks store recognizedText before running a follow-up Runnable
 * that opens a result dialog. Gallery picks pass through two permission requests, always run text
 * recognition first, and then handleSelectedBitmap decides whether to run inference.
 */
package com.rennetec.launcherapp21.translation.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import analytics.ClickTracker;

import com.bumptech.glide.Glide;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import dialogs.NoResultDialog;
import dialogs.TranslationResultDialog;

import androidx.camera.lifecycle.ProcessCameraProvider;

import helpers.BitmapUtils;
import helpers.ImagePicker;
import helpers.PermissionHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;

import org.tensorflow.lite.Interpreter;

import res.ImageResIds;
import res.LayoutIds;
import res.StringResIds;
import res.ViewIds;

import helpers.FragmentStateChecker;

/**
 * Receives clicks from the capture, gallery and rotate buttons wired in bindViews, and image picks
 * through ImagePicker.Callback.
 */
public class TranslateCameraFragment extends BaseTranslateFragment implements View.OnClickListener, ImagePicker.Callback {
    /**
     * Built in the constructor with this fragment passed twice, once as the ImagePicker.Callback
     * whose onImageSelected handles the picks.
     */
    private final ImagePicker imagePicker;

    private LinearLayout loadingLayout;
    private ImageView captureButton, galleryButton, imagePreview,rotateButton;
    private PreviewView previewView;
    private LinearLayout permissionLayout;
    private TextView permissionText;
    /**
     * Reused ARGB buffer of 299*299 ints, allocated in setupClassifier and filled by
     * fillInputBuffer; it only holds a bitmap of at most that many pixels, which is why images are
     * scaled to 299×299 first.
     */
    private int[] pixels;
    private ImageCapture imageCapture;
    private ExecutorService cameraExecutor;
    private Interpreter interpreter;
    private File filesDirectory;
    private final Interpreter.Options interpreterOptions = new Interpreter.Options();
    private List<String> labels;
    private ProcessCameraProvider cameraProvider;
    /**
     * True while the live preview shows; onClick uses it to decide whether the capture button
     * takes a photo or returns to the preview, and only updateCameraUi changes it.
     */
    private boolean cameraMode = true;
    private boolean objectDetection;
    /**
     * Direct buffer of 299*299*3 = 268,203 bytes, one unsigned byte per RGB channel, allocated in
     * setupClassifier; it stays null in text mode, where fillInputBuffer then does nothing.
     */
    private ByteBuffer inputBuffer = null;
    /**
     * Min-heap ordered by score that showTopResults keeps at three entries, so its head is the
     * weakest of the current top three and is the one dropped when a fourth arrives.
     */
    private final PriorityQueue<Map.Entry<String, Float>> topLabels =
            new PriorityQueue<>(
                    3,
                    (entry1, entry2) -> entry1.getValue().compareTo(entry2.getValue()));
    /**
     * Model output of shape [1][number of labels], one quantized score byte per label; it stays
     * null when the labels failed to load, which runInference checks before calling the
     * interpreter.
     */
    private byte[][] labelProbabilities = null;
    /**
     * Shared between the OCR callbacks and the Runnables they trigger: set to the recognized text
     * on success, or to null on failure, before the Runnable reads it.
     */
    private String recognizedText;
    private String[] topLabelNames = null;
    private String[] topConfidences = null;
    /**
     * Cumulative degrees for the preview animation; each rotate tap adds 90 and it is never reset,
     * so after four taps it reads 360.
     */
    private float rotation = 0f;

    public TranslateCameraFragment() {
        super();
        imagePicker = new ImagePicker(this, this);
    }

    /**
     * Callback of the gallery permission request: when granted it asks for camera permission, and
     * that request's callback opens the picker, so the picker appears only after both report true.
     */
    private void requestCameraAccess(boolean grant) {
        if (!grant) {
            return;
        }
        if (FragmentStateChecker.isDetached(this.getActivity())) {
            return;
        }

        PermissionHelper.INSTANCE.requestCameraPermission(getActivity(), this::openGalleryPicker);
    }

    /**
     * Runs on the main thread once the provider future has completed, so get() returns at once.
     * unbindAll clears earlier use cases before the back-camera preview and image capture are
     * bound to this fragment's lifecycle, so a second startCamera call replaces the binding rather
     * than adding to it.
     */
    private void bindCamera(ListenableFuture<ProcessCameraProvider> cameraProviderFuture) {
        try {
            cameraProvider = cameraProviderFuture.get();

            Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(previewView.getSurfaceProvider());

            // Set before binding; takePhoto returns early while this is still null.
            imageCapture = new ImageCapture.Builder().build();

            CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;

            if (cameraProvider != null) {
                cameraProvider.unbindAll();

                cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture);
            }
        } catch (ExecutionException e) {
            e.printStackTrace();
            Log.e("TransTag", "Use case binding failed", e);


        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads one label per line; label i is paired with output score i in showTopResults. Returns
     * an empty list when the fragment is detached.
     */
    private List<String> readLabels() throws IOException {
        List<String> labelList = new ArrayList<>();
        if (FragmentStateChecker.isDetached(this.getActivity())) {
            return new ArrayList<>();
        }
        File labelFile = new File(getLabelsPath());
        FileReader fr = new FileReader(labelFile);
        BufferedReader reader = new BufferedReader(fr);
        String line;
        while ((line = reader.readLine()) != null) {
            labelList.add(line);
        }
        reader.close();
        return labelList;
    }

    /**
     * Memory-maps the whole model file read-only; the mapping stays valid after the try block
     * closes the stream and its channel. A null return when detached makes requireNonNull in
     * loadModel throw.
     */
    private MappedByteBuffer loadModelFile() throws IOException {
        if (FragmentStateChecker.isDetached(this.getActivity())) {
            return null;
        }
        File modelFile = new File(getModelPath());
        try (FileInputStream inputStream = new FileInputStream(modelFile)) {
            FileChannel fileChannel = inputStream.getChannel();
            return fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, modelFile.length());
        }
    }

    /**
     * Null arrays become empty ones so the length check works. With no labels, the no-result
     * dialog opens when the OCR text is null, empty or equal to the failure message; otherwise the
     * result dialog gets labels, confidences and text.
     */
    private void showResultDialog(String[] labels, String[] confidence, String ocrText) {

        if (FragmentStateChecker.isDetached(this.getSafeContext())) {
            return;
        }

        if(labels == null) {
            labels = new String[0];
        }
        if(confidence == null) {
            confidence = new String[0];
        }

        if (labels.length == 0 && (ocrText == null || ocrText.isEmpty() || ocrText.equals(getString(StringResIds.text_recognition_failed)))) {
            new NoResultDialog(getSafeContext(), TranslateCameraFragment::onDialogClosed).show();
        } else
            new TranslationResultDialog(getSafeContext(), labels, confidence, ocrText, TranslateCameraFragment::onDialogDismissed).show();

    }



    private void requestGalleryPermission() {
        if (FragmentStateChecker.isDetached(this.getActivity())) {
            return;
        }
        PermissionHelper.INSTANCE.requestGalleryPermission(getActivity(), this::requestCameraAccess);

    }

    /**
     * Each quantized byte is masked to unsigned and divided by 255, e.g. byte -128 → 128 → 0.502,
     * later shown as "50%". Scores 0.1, 0.5, 0.3, 0.9 leave the heap with four entries after the
     * fourth push, the poll drops 0.1, and the loop below then puts 0.3 in slot 2, 0.5 in slot 1
     * and 0.9 in slot 0.
     */
    private void showTopResults() {
        for (int i = 0; i < labels.size(); ++i) {
            topLabels.add(
                    new AbstractMap.SimpleEntry<>(
                            labels.get(i), (labelProbabilities[0][i] & 0xff) / 255.0f));

            if (topLabels.size() > 3) {
                topLabels.poll();
            }
        }

        // The queue gives the lowest first, so the names fill from the end: the highest comes first.
        int size = topLabels.size();
        // With fewer than three labels only slots 0 to size-1 are written.
        for (int j = size - 1; j >= 0; j--) {
            Map.Entry<String, Float> label = topLabels.poll();
            topLabelNames[j] = label.getKey();
            topConfidences[j] = String.format("%.0f%%", label.getValue() * 100);
        }

        // The three-slot label array is non-empty, so null OCR text still leads to the result
        // dialog; the loading overlay shown by takePhoto is hidden afterwards.
        showResultDialog(topLabelNames, topConfidences, null);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Navigates to this fragment with the mode flag that onCreate reads under the same
     * "isObjectDetection" key, and does nothing when no navigator is found for the context.
     */
    public static void showInHost(Context context, boolean isObjectDetection, int navHostId) {
        // need to pass arguments
        Bundle bundle = new Bundle();
        bundle.putBoolean("isObjectDetection", isObjectDetection);
        if(BaseTranslateFragment.getNavigator(context) == null) {
            return;
        }
        BaseTranslateFragment.getNavigator(context).navigate(navHostId, bundle);
    }

    /**
     * Records filesDirectory, where takePhoto writes, and creates the executor that onDestroy
     * shuts down; binding waits for the provider future and then runs on the main executor.
     */
    private void startCamera() {

        if (FragmentStateChecker.isDetached(this.getActivity())) {
            return;
        }
        filesDirectory = getFilesDirectory();

        cameraExecutor = Executors.newSingleThreadExecutor();

        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(getActivity());

        cameraProviderFuture.addListener(() -> {
            bindCamera(cameraProviderFuture);
        }, ContextCompat.getMainExecutor(getActivity()));

    }

    /**
     * Every capture overwrites the same temp_image.jpg in the app files directory. The loading
     * overlay shown here is hidden by onError, the OCR callbacks or showTopResults.
     */
    private void takePhoto() {
        if (imageCapture == null || FragmentStateChecker.isDetached(this.getActivity())) {
            return;
        }
        loadingLayout.setVisibility(View.VISIBLE);

        File photoFile = new File(filesDirectory, "temp_image.jpg");

        ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(photoFile).build();

        imageCapture.takePicture(
                outputOptions,
                ContextCompat.getMainExecutor(getActivity()),
                new ImageCapture.OnImageSavedCallback() {


                    private void showRecognizedText() {
                        showResultDialog(null, null, recognizedText);
                    }

                    @Override
                    public void onCaptureProcessProgressed(int i) {
                        ImageCapture.OnImageSavedCallback.super.onCaptureProcessProgressed(i);
                    }

                    @Override
                    public void onCaptureStarted() {
                        ImageCapture.OnImageSavedCallback.super.onCaptureStarted();
                    }

                    @Override
                    public void onPostviewBitmapAvailable(@NonNull Bitmap bitmap) {
                        ImageCapture.OnImageSavedCallback.super.onPostviewBitmapAvailable(bitmap);
                    }


                    // Runs on the main executor passed above, so views can be touched directly.
                    @Override
                    public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                        if(FragmentStateChecker.isDetached(getActivity())) {
                            return;
                        }
                        Uri imageUri = Uri.fromFile(photoFile);
                        try {
                            Bitmap bitmap = BitmapUtils.fromUri(getActivity(), imageUri);
                            if (objectDetection) {
                                if (bitmap == null) {
                                    return;
                                }
                                Glide.with(TranslateCameraFragment.this).load(bitmap).into(imagePreview);

                                // Scaled to exactly 299×299 to match the pixel buffer and the
                                // loops in fillInputBuffer; the aspect ratio is not kept, and
                                // false skips filtering.
                                Bitmap scaledImage = Bitmap.createScaledBitmap(bitmap, 299, 299, false);

                                runInference(scaledImage);

                                updateCameraUi(true);
                            } else {
                                Glide.with(getActivity()).load(bitmap).into(imagePreview);
                                updateCameraUi(true);

                                // The Runnable shows recognizedText once OCR has finished, whether
                                // it succeeded or failed.
                                classifyBitmap(bitmap, this::showRecognizedText);
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull ImageCaptureException error) {
                        loadingLayout.setVisibility(View.GONE);
                        Log.e("TransTag", "Photo capture failed:" + error.getMessage());
                    }
                });
    }


    private void showToast(int message) {

        if (FragmentStateChecker.isDetached(this.getActivity())) {
            return;
        }
        Toast.makeText(getActivity(), getString(message), Toast.LENGTH_SHORT).show();
    }

    /**
     * Writes the bitmap to the cache, decodes it back from that path, then runs OCR. A failed
     * write stops without a message, while a null bitmap at either step shows the load-failed
     * toast.
     */
    private void classifyBitmap(Bitmap bitmap, Runnable run) {
        if (bitmap == null) {
            showToast(StringResIds.image_load_failed);
            return;
        }
        String path = saveBitmapToCache(bitmap);
        if (path == null) {
            return;
        }
        Bitmap image = BitmapUtils.fromPath(getActivity(), path);
        labelImage(image, run);
    }

    /**
     * Switches between live preview (false) and captured still (true): swaps view visibility,
     * shows the rotate button only with the still, sets the capture icon to retake or capture, and
     * flips cameraMode.
     */
    private void updateCameraUi(boolean showImage) {
        int previewVisibility = showImage ? View.GONE : View.VISIBLE;
        int imageCaptureVisibility = showImage ? View.VISIBLE : View.GONE;

        int galleryButtonResId = ImageResIds.ic_gallery;

        int captureImageResId = showImage ? ImageResIds.ic_retake : ImageResIds.ic_capture;

        previewView.setVisibility(previewVisibility);
        this.imagePreview.setVisibility(imageCaptureVisibility);
        this.rotateButton.setVisibility(imageCaptureVisibility);

        captureButton.setImageResource(captureImageResId);
        galleryButton.setImageResource(galleryButtonResId);

        cameraMode = !showImage;
    }

    /**
     * Reads ARGB pixels row by row, then writes three bytes per pixel, e.g. 0xFF336699 gives 0x33,
     * 0x66, 0x99 and drops alpha; the loops assume a 299×299 bitmap.
     */
    private void fillInputBuffer(Bitmap bitmap) {
        if (inputBuffer == null) {
            return;
        }
        // Each call writes from position 0; without the rewind a second inference would run past
        // the 268,203-byte capacity.
        inputBuffer.rewind();

        //A 3D tensor representing the input image with a width of 299, a height of 299.
        // There are also 3 elements for each of the RGB color channels in each pixel position.
        int DIM_IMG_SIZE_X = 299;
        int DIM_IMG_SIZE_Y = 299;
        bitmap.getPixels(
                pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int pixel = 0;
        for (int i = 0; i < DIM_IMG_SIZE_X; ++i) {
            for (int j = 0; j < DIM_IMG_SIZE_Y; ++j) {
                final int val = pixels[pixel++];
                // for each pixel we will push R G B color channel values
                inputBuffer.put((byte) ((val >> 16) & 0xFF)); // R
                inputBuffer.put((byte) ((val >> 8) & 0xFF)); // G
                inputBuffer.put((byte) (val & 0xFF)); // B
            }
        }
    }

    /**
     * Fills the input, runs the interpreter into labelProbabilities[0] and shows the top three. A
     * null labelProbabilities means the model or labels failed to load, so it shows a toast
     * instead.
     */
    private void runInference(Bitmap bitmap) {

        fillInputBuffer(bitmap);

        if (labelProbabilities == null) {
            Toast.makeText(getSafeContext(), getSafeContext().getString(StringResIds.model_not_loaded), Toast.LENGTH_SHORT).show();
            return;
        }

        // labelProbabilities is set only when labels loaded, and labels load only after the
        // interpreter was built, so the interpreter exists here.
        interpreter.run(inputBuffer, labelProbabilities);

        // show top results
        showTopResults();

    }

    /**
     * Decodes the picked image through the content resolver, previews it, and runs OCR first in
     * both modes; handleSelectedBitmap then chooses between inference and the text dialog. A null
     * URI, a detached fragment or a missing resolver end the call early, and an IOException is
     * only logged.
     */
    @Override
    public void onImageSelected(Uri uri) {
        if (uri == null) {
            return;
        }

        if (FragmentStateChecker.isDetached(this.getActivity())) {
            return;
        }
        if(this.getActivity().getContentResolver() == null) {

            return;
        }

        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
            Glide.with(this).load(bitmap).into(imagePreview);
            updateCameraUi(true);
            final Bitmap finalBitmap = bitmap;
            classifyBitmap(finalBitmap, () -> handleSelectedBitmap(finalBitmap));
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onImageCaptured(Uri uri) {

    }

    /**
     * The capture button doubles as retake: in camera mode it shoots, otherwise it returns to the
     * live preview. Rotation only animates the preview view; recognition uses the unrotated
     * bitmap.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == ViewIds.capture_button) {
            if (cameraMode) {
                takePhoto();
            } else {
                updateCameraUi(false);
            }
        } else if (id == ViewIds.gallery_button) {
            requestGalleryPermission();
        } else if (id == ViewIds.rotate_button) {
            rotation+=90f;
            imagePreview.animate().rotation(rotation).setDuration(900).start();
        }
    }

    /**
     * Missing arguments fall back to text mode.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() == null) {
            objectDetection = false;
        } else
            objectDetection = this.getArguments().getBoolean("isObjectDetection");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(LayoutIds.fragment_translate_camera, container, false);

        bindViews(rootView);

        // Detection mode hands the permission views and setupClassifier, which also starts the
        // camera, to ensureModelReady; text mode starts the camera straight away.
        if (objectDetection) {

            ensureModelReady(permissionLayout, permissionText, this::setupClassifier);

        } else {
            startCamera();
        }
        return rootView;
    }

    /**
     * ClickTracker registers each button under its own event name with this fragment as the
     * onClick handler.
     */
    private void bindViews(View view) {
        previewView = view.findViewById(ViewIds.preview_view);
        loadingLayout = view.findViewById(ViewIds.loading_layout);
        permissionText = view.findViewById(ViewIds.permission_text);
        captureButton = view.findViewById(ViewIds.capture_button);
        galleryButton = view.findViewById(ViewIds.gallery_button);
        permissionLayout = view.findViewById(ViewIds.permission_layout);
        imagePreview = view.findViewById(ViewIds.image_preview);
        rotateButton = view.findViewById(ViewIds.rotate_button);

        ClickTracker.setClickListener(captureButton,"translation_capture_click",null,this);
        ClickTracker.setClickListener(galleryButton,"translation_gallery_click",null,this);
        ClickTracker.setClickListener(rotateButton,"translation_rotate_click",null,this);
    }

    /**
     * Starts the camera and live preview, loads model and labels, then allocates the input buffer.
     * Output arrays are made only when labels loaded; otherwise labelProbabilities stays null and
     * runInference reports that the model is not loaded.
     */
    private void setupClassifier() {
        startCamera();
        updateCameraUi(false);
        pixels = new int[299 * 299];
        loadModel();

        // Image size along the x axis is 299.
        // Image size along the y axis is 299.
        // Number of bytes to represent a channel for a single pixel i.e. Color can be represented using three channels (red, green and blue) , so for each channel = 1 byte
        // Number of channels - Color can be represented using three channels (red, green and blue).
        int DIM_BATCH_SIZE = 1;
        int DIM_IMG_SIZE_X = 299;
        int DIM_IMG_SIZE_Y = 299;
        int DIM_PIXEL_SIZE = 3;
        int BYTE_SIZE_OF_CHANNEL = 1;
        int DIM_NUM_BYTES =
                BYTE_SIZE_OF_CHANNEL * DIM_BATCH_SIZE * DIM_IMG_SIZE_X * DIM_IMG_SIZE_Y * DIM_PIXEL_SIZE;
        inputBuffer = ByteBuffer.allocateDirect(DIM_NUM_BYTES);
        // set the byte order to native byte order i.e. order in which bytes are represented in the memory of computer
        inputBuffer.order(ByteOrder.nativeOrder());

        // for saving the results of the model prediction to a byte Array
        if (labels != null) {
            labelProbabilities = new byte[1][labels.size()];
            topLabelNames = new String[3];
            topConfidences = new String[3];
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Shuts down the camera executor and closes the interpreter to release its native resources.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(cameraExecutor != null)
            cameraExecutor.shutdown();
        if (interpreter != null)
            interpreter.close();
    }

    /**
     * A random UUID name keeps calls from colliding. PNG data is written under a .jpg name (PNG
     * ignores the quality value), and the absolute path is returned, or null when detached or on
     * any write exception. The stream is closed either way.
     */
    private String saveBitmapToCache(Bitmap bitmap) {

        if (FragmentStateChecker.isDetached(this.getActivity())) {
            return null;
        }

        File myDir = new File(getActivity().getExternalCacheDir(), UUID.randomUUID().toString() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(myDir);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return myDir.getAbsolutePath();
    }

    /**
     * Creates a "Temp Files" subfolder but returns the files directory itself, or null when
     * detached.
     */
    private File getFilesDirectory() {

        if (FragmentStateChecker.isDetached(this.getActivity())) {
            return null;
        }

        File fileDirectory = getActivity().getFilesDir();

        if (fileDirectory != null) {
            File mediaFileDirectory = new File(fileDirectory, "Temp Files");
            mediaFileDirectory.mkdirs();
        }

        if (fileDirectory != null && fileDirectory.exists()) {
            return fileDirectory;
        } else {
            fileDirectory = getActivity().getFilesDir();
            return fileDirectory;
        }
    }

    /**
     * Runs ML Kit's Latin text recognizer asynchronously on the bitmap at 0 degrees rotation;
     * either the success or the failure listener then runs the Runnable.
     */
    private void labelImage(Bitmap bitmap, Runnable run) {
        if (bitmap == null) {
            showToast(StringResIds.image_load_failed);
            return;
        }

        if (FragmentStateChecker.isDetached(this.getActivity())) {
            return;
        }

        InputImage image = InputImage.fromBitmap(bitmap, 0);

        //OCR
        TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS).process(image)
                .addOnSuccessListener(texts -> onLabelsReceived(run, texts))
                .addOnFailureListener(exception -> onLabelingFailed(run, exception));
    }

    /**
     * Stores the text before running the Runnable that reads it, then hides the overlay.
     */
    private void onLabelsReceived(Runnable run, Text texts) {
        recognizedText = texts.getText();
        run.run();
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Clears recognizedText, so a text-mode dialog becomes the no-result dialog, and still runs
     * the Runnable, so detection of a gallery pick goes on to inference.
     */
    private void onLabelingFailed(Runnable run, Exception e) {
        recognizedText = null;
        showToast(StringResIds.text_recognition_failed);
        loadingLayout.setVisibility(View.GONE);
        run.run();
    }

    /**
     * Any failure is caught and logged; since labels are read only after the interpreter is built,
     * labels stay null whenever either step fails.
     */
    private void loadModel() {
        try {
            MappedByteBuffer modelBuffer = loadModelFile();
            Objects.requireNonNull(modelBuffer);
            interpreter = new Interpreter(modelBuffer, interpreterOptions);
            labels = readLabels();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * Runs after OCR on a gallery pick: detection scales to 299×299 and runs inference, ignoring
     * recognizedText, while text mode shows that text.
     */
    private void handleSelectedBitmap(Bitmap bitmap) {
        if (objectDetection) {
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 299, 299, false);
            runInference(scaledBitmap);
        } else
            showResultDialog(null, null, recognizedText);
    }

    /**
     * Passed to both dialogs as their close callbacks; with empty bodies, closing a dialog leaves
     * the screen as it was.
     */
    private static void onDialogClosed() {

    }

    private static void onDialogDismissed() {

    }

    /**
     * Last step of the permission chain: opens the picker only when the camera request reported
     * granted.
     */
    private void openGalleryPicker(boolean wasGranted) {
        if (!wasGranted) {
            return;
        }
        if (FragmentStateChecker.isDetached(this.getActivity())) {
            return;
        }
        imagePicker.pickImage(getSafeContext());
    }
}
