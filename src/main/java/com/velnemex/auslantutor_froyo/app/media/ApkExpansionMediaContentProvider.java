/*
 * Read-only content provider that serves files from the merged main and patch expansion ZIP. The
 * URI path, without its leading slash, names the ZIP entry. The ZIP is opened once, on the first
 * file request, through a memoizing supplier. Query, insert, update, delete and getType are inert
 * stubs. openAssetFile does the lookup, and openFile accepts only descriptors that cover a whole
 * file.
 */
package com.velnemex.auslantutor_froyo.app.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.velnemex.auslantutor_froyo.app.analytics.Analytics;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * {@link ContentProvider} implementation that extracts the content it delivers as assets from APK expansion files.
 */
public class ApkExpansionMediaContentProvider extends ContentProvider {
    private static final Logger LOG = LoggerFactory.getLogger(ApkExpansionMediaContentProvider.class.getName());

    /**
     * memoize runs the open once and returns the same ZipResourceFile afterwards. If the open
     * throws, nothing is cached, and the next request tries again. The timing is sent in
     * milliseconds.
     */
    private Supplier<ZipResourceFile> fileSupplier = Suppliers.memoize(new Supplier<ZipResourceFile>() {
        @Override
        public ZipResourceFile get() {
            long startTime = System.currentTimeMillis();
            try {
                ZipResourceFile localMergedZipResourceFile =
                        MediaApkExpansionFiles.getLocalMergedZipResourceFile(getContext());
                analytics().sendTiming("OpenZipResourceFile", null, System.currentTimeMillis() - startTime);
                return localMergedZipResourceFile;
            } catch (IOException e) {
                analytics().exception("Failed to read media APK expansion file", e);
                // The IOException is wrapped unchecked, so callers see a RuntimeException rather
                // than a FileNotFoundException.
                throw new RuntimeException("Failed to read media APK expansion file as a ZIP", e);
            }
        }
    });

    @Override
    public boolean onCreate() {
        // Nothing is opened at creation; provider startup never touches the ZIP.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // A ZIP entry's descriptor has a declared length of 0 or more. For example, an entry of
        // 5000 bytes reports 5000 and is refused. Only UNKNOWN_LENGTH, which is -1, means a whole
        // file.
        AssetFileDescriptor assetFileDescriptor = openAssetFile(uri, mode);
        // An entry is a section of the ZIP, which a bare ParcelFileDescriptor can't mark.
        if (assetFileDescriptor != null && assetFileDescriptor.getDeclaredLength() >= 0) {
            try {
                // Closed before throwing so the descriptor is not leaked.
                assetFileDescriptor.close();
            } catch (IOException ignored) {
            }
            throw new FileNotFoundException("Not a whole file: " + uri);
        }
        return assetFileDescriptor != null ? assetFileDescriptor.getParcelFileDescriptor() : null;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        String filePath = getFilePath(uri);
        AssetFileDescriptor assetFileDescriptor = getAssetFileDescriptor(filePath);
        // Reached only on success, because the lookup throws when the entry is missing.
        analytics().sendEvent("MediaResourceLocated", filePath);
        return assetFileDescriptor;
    }

    private AssetFileDescriptor getAssetFileDescriptor(String filePath) throws FileNotFoundException {
        LOG.info("Looking up asset file {}", filePath);
        ZipResourceFile zipResourceFile = getZipResourceFile();
        AssetFileDescriptor assetFileDescriptor = zipResourceFile.getAssetFileDescriptor(filePath);
        // Null means the ZIP has no usable entry at that path.
        if (assetFileDescriptor != null) {
            return assetFileDescriptor;
        }
        analytics().sendEvent("MediaResourceNotFound", filePath);
        LOG.error("Failed to locate {} in APK expansion file", filePath);
        throw new FileNotFoundException("Failed to locate " + filePath);
    }

    private ZipResourceFile getZipResourceFile() throws FileNotFoundException {
        ZipResourceFile zipResourceFile = fileSupplier.get();
        if (zipResourceFile != null) {
            return zipResourceFile;
        }
        analytics().sendEvent("ZipResourceFileNotFound");
        LOG.error("Failed to locate ZipResourceFile");
        throw new FileNotFoundException("Failed to locate ZipResourceFile");
    }

    private static String getFilePath(Uri uri) {
        String filePath = uri.getPath();
        // A path of "/videos/a.mp4" becomes the entry name "videos/a.mp4".
        return filePath.startsWith("/") ? filePath.substring(1) : filePath;
    }

    private Analytics analytics() {
        return Analytics.analytics(getContext(), this);
    }
}
