package com.rennetec.launcherapp21.utils.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ResultReceiver;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MymDownloadServiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;
    private final byte[] plain = new byte[3000];
    private final List<String> events = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("model/labels.txt"));
            out.write("cat\ndog\n".getBytes());
            out.putNextEntry(new ZipEntry("../escaped.txt"));
            out.write("x".getBytes());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file.bin", exchange -> send(exchange, plain));
        server.createContext("/model.zip", exchange -> send(exchange, zip.toByteArray()));
        server.start();
    }

    private static void send(com.sun.net.httpserver.HttpExchange exchange, byte[] body) throws java.io.IOException {
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void download(String path, File target, boolean extract, String extractDir, boolean delete) {
        Parcel parcel = Parcel.obtain();
        parcel.writeByte((byte) (extract ? 1 : 0));
        parcel.writeString("http://127.0.0.1:" + server.getAddress().getPort() + path);
        parcel.writeString(target.getPath());
        parcel.writeString(extractDir);
        parcel.writeByte((byte) (delete ? 1 : 0));
        parcel.setDataPosition(0);
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle data) {
                events.add(resultCode + ":" + data.keySet().iterator().next()
                        + (data.containsKey("download_progress") ? "=" + data.getInt("download_progress") : ""));
            }
        };
        Intent intent = new Intent()
                .putExtra("download_receiver", receiver)
                .putExtra("download_request", MymDownloadService.Request.CREATOR.createFromParcel(parcel));
        Robolectric.buildIntentService(MymDownloadService.class, intent).create().handleIntent();
    }

    @Test
    public void downloadsAndReportsStartedProgressCompleted() throws Exception {
        plain[10] = 7;
        File target = new File(folder.getRoot(), "file.bin");
        download("/file.bin", target, false, null, false);
        assertEquals("200:download_started", events.get(0));
        assertEquals("200:download_progress=100", events.get(events.size() - 2));
        assertEquals("200:download_completed", events.get(events.size() - 1));
        assertArrayEquals(plain, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void aFailingUrlOrACorruptArchiveReportsFailed() {
        download("/missing", new File(folder.getRoot(), "missing"), false, null, false);
        assertEquals("400:download_failed", events.get(events.size() - 1));
        assertFalse(events.contains("200:download_completed"));

        events.clear();
        File archive = new File(folder.getRoot(), "file.zip");
        download("/file.bin", archive, true, null, true);
        assertEquals("400:download_failed", events.get(events.size() - 1));
        assertFalse(events.contains("200:download_completed"));
        assertTrue("the archive is kept", archive.exists());
    }

    @Test
    public void extractsIntoTheDirectorySkippingEscapingEntries() throws Exception {
        File out = folder.newFolder("out");
        File archive = new File(folder.getRoot(), "model.zip");
        download("/model.zip", archive, true, out.getPath(), true);
        assertEquals("cat\ndog\n", new String(Files.readAllBytes(new File(out, "model/labels.txt").toPath())));
        assertFalse(new File(folder.getRoot(), "escaped.txt").exists());
        assertFalse(archive.exists());
    }

    @Test
    public void extractsBesideTheArchiveWithoutADirectory() {
        File archive = new File(folder.getRoot(), "model.zip");
        download("/model.zip", archive, true, null, false);
        assertTrue(new File(folder.getRoot(), "model/labels.txt").exists());
        assertTrue(archive.exists());
    }
}
