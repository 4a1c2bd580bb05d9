/*
 * Stand-in for the store's expansion file downloader library, which can't be had here: see
 * DownloaderClientMarshaller.
 */
package com.google.android.vending.expansion.downloader;

/**
 * One progress report: bytes in all and done, milliseconds left, and kilobytes a second.
 */
public class DownloadProgressInfo {
    public long mOverallTotal;
    public long mOverallProgress;
    public long mTimeRemaining;
    public float mCurrentSpeed;

    public DownloadProgressInfo(long overallTotal, long overallProgress, long timeRemaining,
            float currentSpeed) {
        mOverallTotal = overallTotal;
        mOverallProgress = overallProgress;
        mTimeRemaining = timeRemaining;
        mCurrentSpeed = currentSpeed;
    }
}
