/*
 * Stand-in for the store's expansion file downloader library, which can't be had here: see
 * DownloaderClientMarshaller.
 */
package com.google.android.vending.expansion.downloader.impl;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.IDownloaderClient;

/**
 * The download service. Every download starts with the store's licence check, and the licence
 * server can't be reached from here: it refuses every request, so each attempt ends in
 * STATE_FAILED_UNLICENSED and no download ever completes.
 */
public abstract class DownloaderService extends Service {
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), this::handle));
    private IDownloaderClient client;
    private int state = IDownloaderClient.STATE_IDLE;

    /**
     * The app's licence key, which the licence check would send.
     */
    public abstract String getPublicKey();

    public abstract byte[] getSALT();

    /**
     * The receiver that an alarm wakes to start the service again.
     */
    public abstract String getAlarmReceiverClassName();

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        attemptDownload();
        return START_NOT_STICKY;
    }

    private boolean handle(Message message) {
        switch (message.what) {
            case DownloaderServiceMarshaller.MSG_REQUEST_PAUSE_DOWNLOAD:
                setState(IDownloaderClient.STATE_PAUSED_BY_REQUEST);
                break;
            case DownloaderServiceMarshaller.MSG_REQUEST_CONTINUE_DOWNLOAD:
                attemptDownload();
                break;
            case DownloaderServiceMarshaller.MSG_REQUEST_CLIENT_UPDATE:
                client = DownloaderClientMarshaller.CreateProxy(message.replyTo);
                client.onDownloadStateChanged(state);
                break;
            default:
                // MSG_SET_DOWNLOAD_FLAGS: whether the mobile network may be used only matters to
                // a download, and none gets past the licence check.
        }
        return true;
    }

    private void attemptDownload() {
        setState(IDownloaderClient.STATE_FAILED_UNLICENSED);
    }

    private void setState(int newState) {
        state = newState;
        if (client != null) {
            client.onDownloadStateChanged(newState);
        }
    }
}
