/*
 * Stand-in for the expansion file zip library, which is not served as a package: see
 * ZipResourceFile.
 */
package com.android.vending.expansion.zipfile;

import android.content.Context;

import com.google.android.vending.expansion.downloader.Helpers;

import java.io.File;
import java.io.IOException;

public class APKExpansionSupport {

    /**
     * Opens the main and patch expansion files of the given versions that lie in the OBB folder
     * (a version of 0 or less means there is none), patch entries first. Null when neither lies
     * there.
     */
    public static ZipResourceFile getAPKExpansionZipFile(Context context, int mainVersion,
            int patchVersion) throws IOException {
        ZipResourceFile zipResourceFile = null;
        int[] versions = {mainVersion, patchVersion};
        for (int i = 0; i < versions.length; i++) {
            File file = new File(Helpers.generateSaveFileName(context,
                    Helpers.getExpansionAPKFileName(context, i == 0, versions[i])));
            if (versions[i] > 0 && file.exists()) {
                if (zipResourceFile == null) {
                    zipResourceFile = new ZipResourceFile();
                }
                zipResourceFile.addPatchFile(file);
            }
        }
        return zipResourceFile;
    }
}
