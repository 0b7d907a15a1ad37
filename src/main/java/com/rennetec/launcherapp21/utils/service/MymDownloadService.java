/*
 * Downloads a file from a URL named in a parcelled request to a local path, optionally unzips it
 * and deletes the download, and reports each stage to a ResultReceiver. onHandleIntent runs the
 * flow on the IntentService worker thread: it sends a started message, streams the body while
 * sending percentage progress, then calls unzip, which walks entries through extractEntry,
 * checkZipPathTraversal and ensureDirectory, and finally sends completion. An exception anywhere
 * before completion becomes one failure message. Receivers tell messages apart by bundle key,
 * since started, progress and completed all use result code 200.
 */
package com.rennetec.launcherapp21.utils.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.util.Log;

import com.rennetec.launcherapp21.utils.apputils.BundleUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class MymDownloadService extends IntentService {

    /**
     * The empty string is the name IntentService gives its worker thread.
     */
    public MymDownloadService() {
        super("");
    }

    /**
     * Any failure, including a directory that cannot be created, is logged, stops the remaining
     * entries and is thrown on, so the caller reports the download as failed.
     */
    private void unzip(String zipPath, String targetLocation) throws Exception {

        File zipFile = new File(zipPath);

        try (ZipFile zip = new ZipFile(zipFile)) {

            Enumeration<? extends ZipEntry> entries = zip.entries();
            while(entries.hasMoreElements()) {
                extractEntry(zip, entries.nextElement(), targetLocation);
            }
        } catch (Exception ex) {
            Log.e("ZIPY", "Unzip exception", ex);
            throw ex;
        }

    }

    /**
     * Writes one entry under location. An entry whose resolved path leaves location is skipped
     * with its stack trace printed, and later entries still extract; other I/O errors propagate to
     * unzip.
     */
    private void extractEntry(ZipFile z, ZipEntry ze, String location) throws IOException {
        File f = new File(location, ze.getName());
        try {
            checkZipPathTraversal(f, location);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (ze.isDirectory()) {
            ensureDirectory(f);
        } else {
            // A nested name such as a/b/c.txt may come before, or without, a directory entry for
            // a/b, so the parent is created here.
            if (!f.getParentFile().exists()) ensureDirectory(f.getParentFile());
            Log.v("ZIPY", "Extracting: " + ze);
            InputStream in = z.getInputStream(ze);
            BufferedInputStream inBuff = new BufferedInputStream(in);
            BufferedOutputStream outBuff = new BufferedOutputStream(new FileOutputStream(f));
            try {
                // Copies one byte at a time through the buffers; the finally block closes output,
                // then input, whether or not the copy fails.
                int c = inBuff.read();
                while(c != -1) {
                    outBuff.write(c);
                    c = inBuff.read();
                }
            } finally {
                outBuff.close();
                inBuff.close();
            }
        }
    }
    /**
     * Ensure that a path being joined doesn't have a Path Traversal Vulnerability or
     * behave maliciously. Call this function on the result of joining a potentially
     * malicious path.
     */
    private void checkZipPathTraversal(
            File destinationFile, String targetDirectory) throws Exception {
        // Both paths are canonicalized so that dot-dot segments and symbolic links are resolved
        // before comparing. The separator is appended so a sibling such as /data/appx does not
        // pass as inside /data/app; target /data/app with entry ../other gives /data/other, which
        // fails the prefix test and throws.
        String canonDir = new File(targetDirectory).getCanonicalPath();
        String canonicalPath = destinationFile.getCanonicalPath();
        String canonPrefix = canonDir.endsWith(File.separator) ? canonDir : canonDir + File.separator;
        if (!canonicalPath.equals(canonDir) && !canonicalPath.startsWith(canonPrefix)) {
            throw new Exception(String.format("Found Zip Path Traversal Vulnerability with %s",
                    canonicalPath));
        }
    }

    /**
     * Creates f with any missing parents. A path that already exists is accepted without checking
     * it is a directory, and a failed mkdirs throws an unchecked exception that ends unzip.
     */
    private void ensureDirectory(File f) {
        if (!f.exists()) {
            Log.v("ZIPY", "Creating dir " + f.getName());
            if (!f.mkdirs()) { throw new RuntimeException("Can not create dir " + f); }
        }
    }

    /**
     * Describes one download: source URL, destination file, whether to unzip and where, and
     * whether to delete the download afterwards. It travels in the intent extras under
     * download_request.
     */
    public static class Request implements Parcelable {

        private boolean extract;
        private String url;
        private String filePath;
        private String extractDir;

        /**
         * The parcel constructor overwrites this default with the parcelled value.
         */
        private boolean deleteArchive = true;

        /**
         * Reads fields in exactly the order writeToParcel writes them; changing one side alone
         * would mix up the fields.
         */
        protected Request(Parcel in) {
            extract = in.readByte() != 0;
            url = in.readString();
            filePath = in.readString();
            extractDir = in.readString();
            deleteArchive = in.readByte() != 0;
        }

        public static final Creator<Request> CREATOR = new Creator<Request>() {
            @Override
            public Request createFromParcel(Parcel in) {
                return new Request(in);
            }

            @Override
            public Request[] newArray(int size) {
                return new Request[size];
            }
        };

        public String getFilePath() {
            return filePath;
        }

        public String getUrl() {
            return url;
        }

        public String getExtractDir() {
            return extractDir;
        }

        public boolean shouldDeleteArchive() {
            return deleteArchive;
        }

        public boolean shouldExtract() {
            return extract;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeByte((byte) (extract ? 1 : 0));
            parcel.writeString(url);
            parcel.writeString(filePath);
            parcel.writeString(extractDir);
            parcel.writeByte((byte) (deleteArchive ? 1 : 0));
        }
    }

    public void sendCompleted(ResultReceiver receiver) {
        Bundle resultData = new Bundle();
        resultData.putBoolean("download_completed", true);
        receiver.send(200, resultData);
    }

    /**
     * Failure is the only message sent with code 400.
     */
    public void sendFailed(ResultReceiver receiver) {
        Bundle resultData = new Bundle();
        resultData.putBoolean("download_failed", true);
        receiver.send(400, resultData);
    }

    public void sendStarted(ResultReceiver receiver) {
        Bundle resultData = new Bundle();
        resultData.putBoolean("download_started", true);
        receiver.send(200, resultData);
    }

    /**
     * progress is the 0 to 100 percentage computed in onHandleIntent.
     */
    public void sendProgress(int progress, ResultReceiver receiver) {
        Bundle resultData = new Bundle();
        resultData.putInt("download_progress", progress);
        receiver.send(200, resultData);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null)
            return;
        // Without both the receiver and the request in the extras the intent is ignored and
        // nothing is reported.
        if (extras.containsKey("download_receiver") && extras.containsKey("download_request")) {
            ResultReceiver receiver = BundleUtils.getParcelable(extras,
            "download_receiver", ResultReceiver.class);
            Request request = BundleUtils.getParcelable(extras, "download_request",
            Request.class);
            // download the file
            try {
                URL url = new URL(request.getUrl());
                URLConnection connection = url.openConnection();
                connection.connect();
                // getContentLength gives -1 when the server sends no length, and then no progress
                // messages go out. The body is read below through url.openStream(), not through
                // this connection's stream.
                int lengthOfFile = connection.getContentLength();
                Log.d("FileDownloaderService", "Length of file: " + lengthOfFile);

                // Started goes out only after the connection succeeds, so an early failure
                // produces a failed message with no started one before it.
                sendStarted(receiver);

                String destinationPath = request.getFilePath();

                // download the file; both streams are closed even when the copy fails
                try (InputStream input = new BufferedInputStream(url.openStream());
                     OutputStream output = new FileOutputStream(destinationPath)) {

                    byte[] data = new byte[1024];

                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // Long arithmetic avoids overflow: 512 of 2048 bytes gives 25. While the
                        // length is known, one progress message goes out per read chunk of up to
                        // 1024 bytes.
                        if (lengthOfFile > 0) {
                            int progress = (int) (total * 100 / lengthOfFile);
                            sendProgress(progress, receiver);
                        }
                        output.write(data, 0, count);
                    }

                    // flushing output
                    output.flush();
                }
                if (request.shouldExtract()) {
                    String extractDir = request.getExtractDir();
                    // With no extract directory, the archive is unpacked next to the downloaded
                    // file.
                    if (extractDir == null) extractDir = new File(destinationPath).getParentFile().getAbsolutePath();
                    // unzipping (on worker thread)
                    unzip(destinationPath, extractDir);
                }

                // send completed event
                sendCompleted(receiver);
                // Deletion happens after completion is reported, and the result of delete is
                // ignored, so a file left behind does not change the outcome.
                if (request.shouldDeleteArchive()) {
                    // delete file
                    File file = new File(destinationPath);
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();

                // Failure is reported for errors before completion, unzip failures included.
                sendFailed(receiver);
            }
        }
    }
}
