/*
 * Decides whether the expansion files are on the device by checking each expected file's version
 * and byte size, both read from integer resources, against the local file. It starts the download
 * activity when they are not. It also opens the main and patch files as one merged
 * ZipResourceFile, which the media content provider uses.
 */
package com.velnemex.auslantutor_froyo.app.media;

import android.content.Context;
import android.content.Intent;

import com.android.vending.expansion.zipfile.APKExpansionSupport;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.velnemex.auslantutor_froyo.app.ApkExpansionDownloadActivity;
import com.velnemex.auslantutor_froyo.app.analytics.Analytics;
import com.google.android.vending.expansion.downloader.Helpers;

import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ridbc.auslan.tutor.keysigns.R;

/**
 * Logic for locating APK expansion files retrieved to the device.
 */
public class MediaApkExpansionFiles {
    private static final Logger LOG = LoggerFactory.getLogger(MediaApkExpansionFiles.class);

    /**
     * Checks that the APK expansion files are delivered to the device, starting the download activity if not.
     */
    public static void assertExpansionFilesExistAndStartDownloadIfNot(Context context) {
        if (!expansionFilesDelivered(context)) {
            context.startActivity(new Intent(context, ApkExpansionDownloadActivity.class));
        }
    }

    /**
     * main is the required main file, and patch is the optional patch. Each holds resource ids for
     * its version and size.
     */
    enum ExpansionFile {
        main(R.integer.mainApkExpansionFileVersion, R.integer.mainApkExpansionFileSize, true),
        patch(R.integer.patchApkExpansionFileVersion, R.integer.patchApkExpansionFileSize, false);

        final int versionResId;
        final int sizeResId;
        final boolean isMainFile;

        ExpansionFile(int versionResId, int sizeResId, boolean isMainFile) {
            this.versionResId = versionResId;
            this.sizeResId = sizeResId;
            this.isMainFile = isMainFile;
        }

        int getFileVersion(Context context) {
            return context.getResources().getInteger(this.versionResId);
        }

        private int getFileSize(Context context) {
            return context.getResources().getInteger(this.sizeResId);
        }

        private File getLocalFile(Context context) {
            // The library builds the file name from the main/patch flag and the version, then
            // places it in its save directory.
            String expansionApkFileName = Helpers.getExpansionAPKFileName(context, isMainFile, getFileVersion(context));
            return new File(Helpers.generateSaveFileName(context, expansionApkFileName));
        }

        boolean doesLocalFileExist(Context context) {
            int expectedFileSize = getFileSize(context);
            File localFile = getLocalFile(context);
            LOG.info("Looking for existing expansion file {} with expected size {} bytes",
                    localFile.getName(), expectedFileSize);
            // A missing file always counts as not delivered, whatever the size-check setting.
            if (!localFile.exists()) {
                LOG.warn("File doesn't exist at {}", localFile.getAbsolutePath());
                analytics(context).sendEvent("LocalExpansionFileDoesNotExist", name());
                return false;
            }
            long actualFileSize = localFile.length();
            // The int expectation is widened to long for the comparison.
            if (expectedFileSize != actualFileSize) {
                LOG.warn("File {} exists but is unexpected size (expected {}, actual {})",
                        localFile.getName(), expectedFileSize, actualFileSize);
                analytics(context).sendEvent("LocalExpansionFileSizeMismatch", name());
                // On a size mismatch, the result depends on the flag. With
                // verify_apk_expansion_file_size true, the mismatch returns false. With it false,
                // the mismatch is tolerated and returns true.
                return !context.getResources().getBoolean(R.bool.verify_apk_expansion_file_size);
            }
            LOG.warn("File {} exists with expected size {}", localFile.getName(), expectedFileSize);
            analytics(context).sendEvent("LocalExpansionFileExistsWithCorrectSize", name());
            return true;
        }

        private Analytics analytics(Context context) {
            return Analytics.analytics(context, this);
        }
    }

    private static boolean expansionFilesDelivered(Context context) {
        for (ExpansionFile f : ExpansionFile.values()) {
            // A version of 0 or less means the file is not expected, so it is skipped. For
            // example, with patch version 0, only main is checked.
            if (f.getFileVersion(context) > 0 && !f.doesLocalFileExist(context)) {
                return false;
            }
        }
        return true;
    }

    static ZipResourceFile getLocalMergedZipResourceFile(Context context) throws IOException {
        // Both configured versions are passed so that the patch entries are merged over the main
        // ones.
        return APKExpansionSupport.getAPKExpansionZipFile(context, ExpansionFile.main.getFileVersion(context),
                ExpansionFile.patch.getFileVersion(context));
    }

}
