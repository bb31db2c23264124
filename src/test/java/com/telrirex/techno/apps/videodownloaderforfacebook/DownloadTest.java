/*
 * End-to-end Robolectric tests of the download path. A local HTTP server serves the same 100,000
 * pseudo-random bytes with and without a Content-Length. The Facebook tab's WebViewClient is
 * driven directly, and DownloadService runs synchronously through onHandleIntent. Results are read
 * from the last posted notification's text and from the files under VDFacebookZee in external
 * storage.
 */
package com.telrirex.techno.apps.videodownloaderforfacebook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    private final byte[] video = new byte[100_000];
    private HttpServer server;
    private String base;
    private SimpleTabsActivity activity;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        // Seed 7 makes the payload identical on every run, so the byte-for-byte comparisons catch
        // truncated or reordered writes.
        new Random(7).nextBytes(video);
        // Port 0 lets the system pick a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/clip.mp4", exchange -> {
            exchange.sendResponseHeaders(200, video.length);
            exchange.getResponseBody().write(video);
            exchange.close();
        });
        server.createContext("/chunked.mp4", exchange -> {
            // For the JDK server, a length of 0 switches the response to chunked encoding, so the
            // client has to read until the stream ends.
            exchange.sendResponseHeaders(200, 0); // no Content-Length
            exchange.getResponseBody().write(video);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        activity = Robolectric.setupActivity(SimpleTabsActivity.class);
        webView = (WebView) activity.findViewById(R.id.webView);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private boolean tabLoads(String url) {
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    private Notification download(Intent intent) {
        // create() runs only onCreate, so the fetch is triggered by calling onHandleIntent on the
        // test thread and has finished when that call returns.
        ServiceController<DownloadService> controller = Robolectric.buildService(DownloadService.class, intent).create();
        controller.get().onHandleIntent(intent);
        controller.destroy();
        NotificationManager manager =
                (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        // Only the most recently posted notification is returned, and an empty list throws
        // IndexOutOfBoundsException if the service posted none.
        return all.get(all.size() - 1);
    }

    private File[] saved() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "VDFacebookZee").listFiles();
        // listFiles gives null when the folder does not exist, for example when no download
        // created it, and that case becomes an empty array.
        return files == null ? new File[0] : files;
    }

    @Test
    public void playedVideoIsOfferedAndDownloaded() throws Exception {
        assertEquals("https://m.facebook.com", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        assertTrue(tabLoads(base + "/clip.mp4"));
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog delivers its button click through a handler message, so the main looper is
        // idled before looking for the started service.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        assertEquals(base + "/clip.mp4", started.getStringExtra("url"));

        Notification done = download(started);
        assertTrue(shadowOf(done).getContentText().toString().startsWith("Download completed"));
        File[] files = saved();
        assertEquals(1, files.length);
        // The saved name is expected to be digits plus .mp4, not the name taken from the URL.
        assertTrue(files[0].getName().matches("\\d+\\.mp4"));
        assertArrayEquals(video, Files.readAllBytes(files[0].toPath()));
    }

    @Test
    public void otherPagesLoadInTheTabWithoutPrompt() {
        assertTrue(tabLoads("https://m.facebook.com/home.php"));
        assertEquals("https://m.facebook.com/home.php", shadowOf(webView).getLastLoadedUrl());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedFetchEndsOnFailedNotificationWithNoFile() {
        Intent intent = new Intent(activity, DownloadService.class).putExtra("url", base + "/missing.mp4");
        Notification failed = download(intent);
        assertTrue(shadowOf(failed).getContentText().toString().startsWith("Downloading Failed"));
        assertFalse(saved().length > 0);
    }

    @Test
    public void downloadWithoutContentLengthEndsCompleted() throws Exception {
        Notification done = download(new Intent(activity, DownloadService.class).putExtra("url", base + "/chunked.mp4"));
        assertTrue(shadowOf(done).getContentText().toString().startsWith("Download completed"));
        assertArrayEquals(video, Files.readAllBytes(saved()[0].toPath()));
    }

    @Test
    public void queuedFetchThatFailsAfterACompletedOneIsReportedFailed() {
        Intent good = new Intent(activity, DownloadService.class).putExtra("url", base + "/clip.mp4");
        Intent bad = new Intent(activity, DownloadService.class).putExtra("url", base + "/missing.mp4");
        ServiceController<DownloadService> controller = Robolectric.buildService(DownloadService.class, good).create();
        controller.get().onHandleIntent(good);
        controller.get().onHandleIntent(bad);
        // The id is read after both calls, so the check looks at the notification id in use for
        // the second, failing fetch.
        int id = Integer.parseInt(controller.get().notificationId);
        controller.destroy();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(shadowOf(manager).getNotification(id)).getContentText().toString().startsWith("Downloading Failed"));
    }
}
