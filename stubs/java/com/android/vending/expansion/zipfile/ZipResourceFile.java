/*
 * Stand-in for the expansion file zip library, which is not served as a package: it opens the
 * expansion files with Apache Commons Compress and serves their stored entries in place.
 */
package com.android.vending.expansion.zipfile;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;

/**
 * The entries of one or more expansion files, by name; an entry of a file added later hides one
 * of the same name added before.
 */
public class ZipResourceFile {
    private final Map<String, StoredEntry> entries = new HashMap<>();

    ZipResourceFile() {
    }

    /**
     * Only stored (uncompressed) entries can be read in place, so only they are served.
     */
    void addPatchFile(File zipFile) throws IOException {
        try (ZipFile zip = ZipFile.builder().setFile(zipFile).get()) {
            for (ZipArchiveEntry entry : Collections.list(zip.getEntries())) {
                if (entry.getMethod() == ZipEntry.STORED) {
                    entries.put(entry.getName(),
                            new StoredEntry(zipFile, entry.getDataOffset(), entry.getCompressedSize()));
                }
            }
        }
    }

    /**
     * A descriptor over the entry's bytes inside its file, or null when there is no such entry.
     */
    public AssetFileDescriptor getAssetFileDescriptor(String assetPath) {
        StoredEntry entry = entries.get(assetPath);
        if (entry == null) {
            return null;
        }
        try {
            return new AssetFileDescriptor(
                    ParcelFileDescriptor.open(entry.file, ParcelFileDescriptor.MODE_READ_ONLY),
                    entry.offset, entry.length);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    private static class StoredEntry {
        final File file;
        final long offset;
        final long length;

        StoredEntry(File file, long offset, long length) {
            this.file = file;
            this.offset = offset;
            this.length = length;
        }
    }
}
