/*
 * Stand-in for the store's expansion file downloader library, which can't be had here: see
 * DownloaderClientMarshaller.
 */
package com.google.android.vending.expansion.downloader;

import android.content.Context;

import java.io.File;

/**
 * Texts for the download screen, and where the expansion files lie.
 */
public class Helpers {
    /**
     * In the order of the IDownloaderClient.STATE_ constants, which count from 1.
     */
    private static final int[] STATE_TEXTS = {
            R.string.state_idle,
            R.string.state_fetching_url,
            R.string.state_connecting,
            R.string.state_downloading,
            R.string.state_completed,
            R.string.state_paused_by_request,
            R.string.state_paused_need_cellular_permission,
            R.string.state_paused_wifi_disabled_need_cellular_permission,
            R.string.state_paused_roaming,
            R.string.state_paused_sdcard_unavailable,
            R.string.state_failed_unlicensed,
            R.string.state_failed_fetching_url,
            R.string.state_failed_canceled,
            R.string.state_failed,
    };

    public static int getDownloaderStringResourceIDFromState(int state) {
        return state >= 1 && state <= STATE_TEXTS.length ? STATE_TEXTS[state - 1] : R.string.state_unknown;
    }

    public static String getSpeedString(float kilobytesPerSecond) {
        return String.format("%.2f", kilobytesPerSecond);
    }

    /**
     * For example, 3,725,000 ms gives "1:02:05" and 65,000 ms gives "1:05".
     */
    public static String getTimeRemaining(long millis) {
        long seconds = millis / 1000;
        return seconds >= 3600
                ? String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format("%d:%02d", seconds / 60, seconds % 60);
    }

    public static String getDownloadProgressString(long overallProgress, long overallTotal) {
        return String.format("%.2fMB / %.2fMB", overallProgress / 1048576f, overallTotal / 1048576f);
    }

    /**
     * For example, "main.3.com.example.app.obb".
     */
    public static String getExpansionAPKFileName(Context context, boolean mainFile, int versionCode) {
        return (mainFile ? "main." : "patch.") + versionCode + "." + context.getPackageName() + ".obb";
    }

    /**
     * The path of the named file in the app's OBB folder.
     */
    public static String generateSaveFileName(Context context, String fileName) {
        return new File(context.getObbDir(), fileName).getPath();
    }
}
