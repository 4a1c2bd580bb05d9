/*
 * Configures the expansion downloader library's service with the licensing public key from string
 * resources, a salt, and the alarm receiver class.
 */
package com.velnemex.auslantutor_froyo.app.media;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

import ridbc.auslan.tutor.keysigns.R;

/**
 * APK Expansion download service for retrieving the media files delivered as APK expansions.
 */
public class MediaApkDownloaderService extends DownloaderService {
    /**
     * The same array instance is returned on every getSALT call.
     */
    private static final byte[] SALT = new byte[]{
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20
    };

    @Override
    public String getPublicKey() {
        return getResources().getString(R.string.google_play_public_key);
    }

    @Override
    public byte[] getSALT() {
        return SALT;
    }

    @Override
    public String getAlarmReceiverClassName() {
        // The library schedules its alarms using this class name.
        return MediaApkDownloaderAlarmReceiver.class.getName();
    }
}
