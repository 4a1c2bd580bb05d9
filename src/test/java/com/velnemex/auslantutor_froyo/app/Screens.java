package com.velnemex.auslantutor_froyo.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.vending.expansion.downloader.Helpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.robolectric.Robolectric;

/**
 * What the tests do as a user and as the host: start screens, read and tap list rows, lay an
 * expansion file in the OBB folder.
 */
final class Screens {
    private Screens() {
    }

    static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /**
     * The screen that the given intent, as the app started it, opens.
     */
    static Activity follow(Intent intent) throws ClassNotFoundException {
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static <T extends View> T find(View view, Class<T> viewClass) {
        if (viewClass.isInstance(view)) {
            return viewClass.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), viewClass);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static ListView list(Activity activity) {
        return activity.findViewById(android.R.id.list);
    }

    /**
     * The rows of a list, waiting for its loader: each row's text, or its column of a cursor row.
     */
    static List<String> rows(ListView list, String column) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (list.getAdapter() == null || list.getAdapter().isEmpty()) {
            assertTrue("list never filled", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object row = adapter.getItem(i);
            rows.add(row instanceof Cursor
                    ? ((Cursor) row).getString(((Cursor) row).getColumnIndexOrThrow(column))
                    : String.valueOf(row));
        }
        return rows;
    }

    /**
     * Taps the row showing the given text, after the list has filled.
     */
    static void tap(ListView list, String column, String text) throws InterruptedException {
        int position = rows(list, column).indexOf(text);
        assertTrue(text + " not listed", position >= 0);
        shadowOf(list).performItemClick(position);
    }

    /**
     * Lays an expansion file in the OBB folder, with each entry stored: path, content, path, ...
     */
    static File writeExpansionFile(Context context, boolean main, int version, String... entries)
            throws IOException {
        File file = new File(Helpers.generateSaveFileName(context,
                Helpers.getExpansionAPKFileName(context, main, version)));
        file.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < entries.length; i += 2) {
                byte[] content = entries[i + 1].getBytes("UTF-8");
                ZipEntry entry = new ZipEntry(entries[i]);
                CRC32 crc = new CRC32();
                crc.update(content);
                entry.setMethod(ZipEntry.STORED);
                entry.setSize(content.length);
                entry.setCrc(crc.getValue());
                zip.putNextEntry(entry);
                zip.write(content);
            }
        }
        return file;
    }
}
