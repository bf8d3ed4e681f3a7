/*
 * Handles the video picked or recorded for trimming and reports to a StatsView. onActivityResult
 * checks the result, measures the video, and shows or updates its stats depending on a pending
 * trim request set by setStartPosition. Failures are reported as numeric codes through setCount.
 * formatTime renders seconds as hh:mm:ss, and downloadVideo copies a remote video into the app
 * cache.
 */
package syvivel.labs.crave.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import syvivel.labs.crave.gif.CameraHelper;
import syvivel.labs.crave.gif.Logger2;
import syvivel.labs.crave.gif.VideoUtils;
import syvivel.labs.crave.view.StatsView;

public class VideoTrimHelper {

    private StatsView listener;
    private Context context;
    private CameraHelper fileHelper;
    /**
     * Set together with startPosition by setStartPosition and consumed by the next result, which
     * resets both.
     */
    private boolean trimRequested;
    private int startPosition;

    public void setListener(StatsView listener) {
        this.listener = listener;
    }

    public VideoTrimHelper(Context context) {
        this.context = context;
        fileHelper = new CameraHelper(context);
    }

    /**
     * Only request codes 30 and 20 with RESULT_OK and non-null data are accepted; anything else
     * reports code 12. Without a listener nothing is reported and the pending trim state is left
     * as it was.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == 30 || requestCode == 20)
                && resultCode == Activity.RESULT_OK && data != null) {
            File file = fileHelper.getFileFromIntent(data);
            if (file != null) {
                if (listener != null) {
                    double duration = VideoUtils.getVideoDurationSeconds(context, file);
                    // Videos shorter than one second report code 11 instead of stats.
                    if (duration < 1) {
                        listener.setCount(11);
                        trimRequested = false;
                        startPosition = 0;
                    } else {
                        // A pending trim updates the existing stats; otherwise they are shown
                        // fresh. Both receive the stored start position.
                        if(trimRequested) {
                            listener.updateStat(file.getPath(), duration, startPosition);
                        } else {
                            listener.showStat(file.getPath(), duration, startPosition);
                        }
                        trimRequested = false;
                        startPosition = 0;
                    }
                }
            } else {
                if (listener != null) {
                    listener.setCount(12);
                    trimRequested = false;
                    startPosition = 0;
                }
            }
        } else {
            if (listener != null) {
                listener.setCount(12);
                trimRequested = false;
                startPosition = 0;
            }
        }
    }


    public void setStartPosition(int startPosition, boolean trim) {
        this.startPosition = startPosition;
        this.trimRequested = trim;
    }


    /**
     * For 3725 seconds: hh is 1, mm is 62 - 60 = 2 and ss is 3725 - 3720 = 5, giving "01:02:05".
     * Hours are padded to two digits but not capped, so 360000 gives "100:00:00".
     */
    public String formatTime(int seconds) {
        String hh = Integer.toString(seconds / 3600);
        String mm = Integer.toString(seconds / 60 - Integer.valueOf(hh) * 60);
        String ss = Integer.toString(seconds - (seconds / 60) * 60);
        if (mm.length() < 2) {
            mm = "0" + mm;
        }
        if (ss.length() < 2) {
            ss = "0" + ss;
        }
        if (hh.length() < 2) {
            hh = "0" + hh;
        }
        return hh + ":" + mm + ":" + ss;
    }


    /**
     * Returns the absolute path of the cached .mp4, or null. A non-200 response returns null
     * without any code. An exception while connecting, reading or writing returns null and reports
     * code 13.
     */
    public String downloadVideo(Context context, String videoUrl) {

        HttpURLConnection connection = null;
        InputStream input = null;
        OutputStream output = null;
        String path = null;
        try {
            URL url = new URL(videoUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            // expect HTTP 200 OK, so we don't mistakenly save error report instead of the file
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }

            // download the file
            input = connection.getInputStream();

            // Named by the URL's hash code with '-' replaced, so a hash of -123 gives "_123.mp4".
            // The same URL always maps to, and overwrites, the same file.
            String fileName = String.valueOf(videoUrl.hashCode()).replace("-","_");

            path = context.getCacheDir().getAbsolutePath() + "/" + fileName + ".mp4";

            output = new FileOutputStream(path);

            byte[] data = new byte[4096];
            int count;
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            path = null;
            Logger2.log(e);
            if (listener != null) {
                listener.setCount(13);
            }
        } finally {

            // A failed close also reports code 13, but the path is still returned.
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
                if (listener != null) {
                    listener.setCount(13);
                }
            }

            // Runs on every exit path, including the early null return for a non-200 response.
            if (connection != null)
                connection.disconnect();
        }

        return path;
    }

}
