/*
 * Downloads a video from the URL in each intent's "url" extra into the VDFacebookZee folder on
 * external storage, and reports progress in a foreground notification. IntentService runs
 * onHandleIntent for one intent at a time on a worker thread. Each run first calls
 * showNotification, which names the file and the notification after the current second, then
 * streams the body and passes percentages to progressChange. The fields nm, mBuilder,
 * notificationId and lastupdate are shared by these calls and describe the latest download. When
 * the queue is empty, onDestroy posts a final completed or failed notification from that state.
 */
package com.telrirex.techno.apps.videodownloaderforfacebook;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class DownloadService extends IntentService {
    public static final int UPDATE_PROGRESS = 8344;
    private static final String LOG_TAG = "ForegroundService";
    private static int FOREGROUND_ID = 1338;
    String path;
    String notificationId;
    String mFileName;
    private NotificationManager nm;
    private NotificationCompat.Builder mBuilder;
    /**
     * Last percentage posted, from 0 to 100; it is reset for each download and read by onDestroy
     * to choose the final message.
     */
    private int lastupdate = 0;
    /**
     * Counts showNotification calls over the service's life, so the third queued download shows
     * "file 3"; it is also the notification's badge number.
     */
    int numMessages = 0;

    public DownloadService() {
        super("DownloadService");
    }


    /**
     * Posts only when the percentage changes, so a large file causes at most about 101
     * notifications instead of one per 25 KB chunk; reaching 100 swaps in the completion text and
     * removes the bar.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void progressChange(int currentProgress) {

        if (lastupdate != currentProgress) {
            lastupdate = currentProgress;
            if (currentProgress < 100) {
                mBuilder
                        .setProgress(100, currentProgress, false)
                        .setContentInfo(currentProgress + "%")
                        .setNumber(numMessages);
                // notificationId is the seconds string from showNotification parsed back to int,
                // so every update replaces the same notification.
                nm.notify(Integer.parseInt(notificationId), mBuilder.build());
            } else {
                mBuilder.setContentText("Download completed " + numMessages)
                        .setProgress(0, 0, false)
                        .setOngoing(false)
                        .setContentInfo("");
                nm.notify(Integer.parseInt(notificationId), mBuilder.build());
                // The completion was posted as non-ongoing so the user can dismiss it; ongoing is
                // then restored on the shared builder, and later posts set it again themselves.
                mBuilder.setOngoing(true);
                // stopForeground(false) leaves the foreground state but keeps the posted
                // notification on screen.
                stopForeground(false);
            }
        }
    }

    /**
     * Runs once the intent queue is empty, so it reports only on the last download; both branches
     * repost under that download's id with a final icon.
     */
    @Override
    public void onDestroy() {

        // The last run is shown as failed when it never reached 100%, as when it threw.
        if (lastupdate < 100) {
            mBuilder.setContentText("Downloading Failed ")
                    .setProgress(0, 0, false)
                    .setOngoing(false)
                    .setContentInfo("");
            mBuilder.setSmallIcon(R.drawable.download_failed);
            nm.notify(Integer.parseInt(notificationId), mBuilder.build());
            mBuilder.setOngoing(true);
            stopForeground(false);

            super.onDestroy();
        } else {
            mBuilder.setContentText("Download completed " + numMessages)
                    .setProgress(0, 0, false)
                    .setOngoing(false)
                    .setContentInfo("");
            mBuilder.setSmallIcon(R.drawable.download_complete);
            nm.notify(Integer.parseInt(notificationId), mBuilder.build());
            mBuilder.setOngoing(true);
            stopForeground(false);

            super.onDestroy();
            Log.i(LOG_TAG, "In onDestroy");
        }
    }

    /**
     * Returns null, so binding is refused and work arrives through intents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Starts a fresh builder for each download and enters the foreground with it. One seconds
     * value becomes both the notification id and the file name: a time of 1700000000 seconds gives
     * 1700000000.mp4, and the string parses to an int id.
     */
    public void showNotification() {
        notificationId = mFileName = String.valueOf(System.currentTimeMillis() / 1000);
        numMessages++;
        nm = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder =
                new NotificationCompat.Builder(getApplicationContext())
                        .setSmallIcon(R.drawable.wheel)
                        .setContentTitle("Downloading " + notificationId + ".mp4 ")
                        .setContentText("Downloading in progress file " + numMessages)
                        .setOngoing(false);
        Intent notificationIntent = new Intent(this, SimpleTabsActivity.class);
        // With request code 0 and FLAG_UPDATE_CURRENT, every download's notification shares one
        // PendingIntent that opens SimpleTabsActivity.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.setContentIntent(contentIntent);
        startForeground(Integer.parseInt(notificationId), mBuilder.build());
    }


    /**
     * Handles one queued download. showNotification must run first because it sets mFileName,
     * which names the output file; lastupdate is reset so an earlier run's 100 does not block
     * updates.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        String urlToDownload = intent.getStringExtra("url");
        showNotification();
        lastupdate = 0;
        File outputFile = null;
        try {
            URL url = new URL(urlToDownload);
            // This connection supplies only the content length; url.openStream below opens a
            // second connection for the body.
            URLConnection connection = url.openConnection();
            connection.connect();
            // this will be useful so that you can show a typical 0-100% progress bar
            int fileLength = connection.getContentLength();

            // download the file
            InputStream input = new BufferedInputStream(url.openStream());
            // Same folder that Grid lists; mkdirs does nothing when the folder already exists.
            path = Environment.getExternalStorageDirectory() + "/VDFacebookZee";
            File myDirectory = new File(path);

            myDirectory.mkdirs();
            outputFile = new File(myDirectory, mFileName + ".mp4");
            OutputStream output = new FileOutputStream(outputFile);

            byte data[] = new byte[1024 * 25];
            long total = 0;
            int count;
            // Reads in 25 KB chunks; progress is total * 100 / fileLength, so 51200 of 102400
            // bytes gives 50. Without a content length it reaches 100% only at the end.
            while ((count = input.read(data)) != -1) {
                // total is a long, so total * 100 is computed in long arithmetic and does not
                // overflow for large files before the cast.
                total += count;
                // publishing the progress....
                if (fileLength > 0) progressChange((int) (total * 100 / fileLength));
                output.write(data, 0, count);
            }

            output.flush();
            output.close();
            input.close();
            // With no known length the loop posts no progress, so the notification jumps straight
            // to completion here.
            if (fileLength <= 0) progressChange(100);

        } catch (MalformedURLException e) {
            // new URL throws before any file exists, so there is nothing to delete, and lastupdate
            // stays below 100.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            // A partial file would be listed as a video.
            if (outputFile != null) outputFile.delete();
        }


    }
}
