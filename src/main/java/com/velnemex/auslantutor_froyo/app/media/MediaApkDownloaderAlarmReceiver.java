/*
 * Alarm receiver that asks the expansion downloader library to start MediaApkDownloaderService if
 * a download is still needed.
 */
package com.velnemex.auslantutor_froyo.app.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Receiver of alarms which in turn start the download service for retrieving APK expansion files.
 */
public class MediaApkDownloaderAlarmReceiver extends BroadcastReceiver {
    private static final Logger LOG = LoggerFactory.getLogger(MediaApkDownloaderAlarmReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The library decides whether a download is required. A NameNotFoundException is only
            // logged, and the receiver then returns.
            DownloaderClientMarshaller.startDownloadServiceIfRequired(context, intent,
                    MediaApkDownloaderService.class);
        } catch (PackageManager.NameNotFoundException e) {
            LOG.error("Failed to start APK expansion dpownload service", e);
        }
    }
}
