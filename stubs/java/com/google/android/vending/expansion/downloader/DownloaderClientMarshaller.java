/*
 * Stand-in for the store's expansion file downloader library, which can't be had here. The app
 * and its download service talk through Messengers as on a device, but the store's licence server
 * can't be reached: the service refuses every download (impl.DownloaderService), so an expansion
 * file only arrives by being put in the app's OBB folder.
 */
package com.google.android.vending.expansion.downloader;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.io.File;

/**
 * The app's side: starts the download service, and carries the service's reports to the app.
 */
public class DownloaderClientMarshaller {
    public static final int NO_DOWNLOAD_REQUIRED = 0;
    public static final int DOWNLOAD_REQUIRED = 1;

    static final int MSG_DOWNLOAD_STATE_CHANGED = 1;
    static final int MSG_DOWNLOAD_PROGRESS = 2;

    private static final String TOTAL = "overallTotal";
    private static final String PROGRESS = "overallProgress";
    private static final String TIME_REMAINING = "timeRemaining";
    private static final String SPEED = "currentSpeed";

    public static int startDownloadServiceIfRequired(Context context, PendingIntent notificationClient,
            Class<?> serviceClass) throws PackageManager.NameNotFoundException {
        return startDownloadServiceIfRequired(context, serviceClass);
    }

    public static int startDownloadServiceIfRequired(Context context, Intent notificationClient,
            Class<?> serviceClass) throws PackageManager.NameNotFoundException {
        return startDownloadServiceIfRequired(context, serviceClass);
    }

    /**
     * No download is required once a main expansion file lies in the OBB folder; otherwise the
     * service is started.
     */
    private static int startDownloadServiceIfRequired(Context context, Class<?> serviceClass) {
        String suffix = "." + context.getPackageName() + ".obb";
        File[] files = context.getObbDir().listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.getName().startsWith("main.") && file.getName().endsWith(suffix)) {
                return NO_DOWNLOAD_REQUIRED;
            }
        }
        context.startService(new Intent(context, serviceClass));
        return DOWNLOAD_REQUIRED;
    }

    public static IStub CreateStub(IDownloaderClient client, Class<?> serviceClass) {
        return new Stub(client, serviceClass);
    }

    /**
     * The service's handle on the client: each call becomes a message to the client's Messenger.
     */
    public static IDownloaderClient CreateProxy(final Messenger clientMessenger) {
        return new IDownloaderClient() {
            @Override
            public void onServiceConnected(Messenger serviceMessenger) {
                // The client learns of the service by binding it, not through a message.
            }

            @Override
            public void onDownloadStateChanged(int newState) {
                send(Message.obtain(null, MSG_DOWNLOAD_STATE_CHANGED, newState, 0));
            }

            @Override
            public void onDownloadProgress(DownloadProgressInfo progress) {
                Message message = Message.obtain(null, MSG_DOWNLOAD_PROGRESS);
                Bundle data = message.getData();
                data.putLong(TOTAL, progress.mOverallTotal);
                data.putLong(PROGRESS, progress.mOverallProgress);
                data.putLong(TIME_REMAINING, progress.mTimeRemaining);
                data.putFloat(SPEED, progress.mCurrentSpeed);
                send(message);
            }

            private void send(Message message) {
                try {
                    clientMessenger.send(message);
                } catch (RemoteException e) {
                    Log.e("DownloaderClient", "Failed to reach the download client", e);
                }
            }
        };
    }

    private static class Stub implements IStub {
        private final IDownloaderClient client;
        private final Class<?> serviceClass;
        private final Messenger messenger;
        private boolean bound;

        private final ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                client.onServiceConnected(new Messenger(service));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };

        Stub(IDownloaderClient client, Class<?> serviceClass) {
            this.client = client;
            this.serviceClass = serviceClass;
            this.messenger = new Messenger(new Handler(Looper.getMainLooper(), this::deliver));
        }

        private boolean deliver(Message message) {
            if (message.what == MSG_DOWNLOAD_STATE_CHANGED) {
                client.onDownloadStateChanged(message.arg1);
            } else if (message.what == MSG_DOWNLOAD_PROGRESS) {
                Bundle data = message.getData();
                client.onDownloadProgress(new DownloadProgressInfo(data.getLong(TOTAL),
                        data.getLong(PROGRESS), data.getLong(TIME_REMAINING), data.getFloat(SPEED)));
            }
            return true;
        }

        @Override
        public Messenger getMessenger() {
            return messenger;
        }

        @Override
        public void connect(Context context) {
            bound = context.bindService(new Intent(context, serviceClass), connection,
                    Context.BIND_AUTO_CREATE);
        }

        @Override
        public void disconnect(Context context) {
            if (bound) {
                context.unbindService(connection);
                bound = false;
            }
        }
    }
}
