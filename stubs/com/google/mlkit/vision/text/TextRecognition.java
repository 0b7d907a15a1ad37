// Stand-in for ML Kit's text recognition (it runs on devices only): the recogniser hands the bitmap
// to Debian's Tesseract (the tesseract command), which reads the text.
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class TextRecognition {
    private static final Executor executor = Executors.newSingleThreadExecutor();

    public interface TextRecognizer {
        Task<Text> process(InputImage image);
    }

    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptions options) {
        return image -> Tasks.call(executor, () -> new Text(tesseract(image.getBitmapInternal())));
    }

    private static String tesseract(Bitmap bitmap) throws Exception {
        File png = File.createTempFile("ocr", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Process process = new ProcessBuilder("tesseract", png.getPath(), "stdout").redirectErrorStream(false).start();
        String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        process.waitFor();
        png.delete();
        return text;
    }
}
