/*
 * Stand-in for the store's expansion file downloader library, which can't be had here: see
 * DownloaderClientMarshaller.
 */
package com.google.android.vending.expansion.downloader;

import android.os.Messenger;

/**
 * The requests the app sends to the download service.
 */
public interface IDownloaderService {
    int FLAGS_DOWNLOAD_OVER_CELLULAR = 1;

    void requestPauseDownload();

    void requestContinueDownload();

    void setDownloadFlags(int flags);

    /**
     * Gives the service the Messenger to which it reports states and progress.
     */
    void onClientUpdated(Messenger clientMessenger);
}
