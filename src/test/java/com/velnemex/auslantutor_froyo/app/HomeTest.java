/*
 * Tests the home screen and app-wide behaviour in Robolectric. Home rows and the shared menu items
 * open their screens, and Up returns to MainActivity. Search goes through the search dialog to
 * SearchableActivity, and the app font replaces Typeface.SERIF. The upgrade reminder appears only
 * once it is due. Analytics events and crash reports reach their log tags. HostUp stands in for
 * Activity.navigateUpTo in the one test that uses it.
 */
package com.velnemex.auslantutor_froyo.app;

import static com.velnemex.auslantutor_froyo.app.Screens.nextStarted;
import static com.velnemex.auslantutor_froyo.app.Screens.rows;
import static com.velnemex.auslantutor_froyo.app.Screens.start;
import static com.velnemex.auslantutor_froyo.app.Screens.writeExpansionFile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.velnemex.auslantutor_froyo.app.util.FontUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.util.Arrays;

import ridbc.auslan.tutor.keysigns.R;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The host's Up, which Robolectric leaves out: back to the parent, clearing the task above it.
     */
    @Implements(Activity.class)
    public static class HostUp extends ShadowActivity {
        @RealObject
        private Activity activity;

        @Implementation
        protected boolean navigateUpTo(Intent upIntent) {
            // Adding CLEAR_TOP to the parent intent, starting it and finishing this activity is
            // what the Up test checks, through the flag and through isFinishing.
            activity.startActivity(upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            activity.finish();
            return true;
        }
    }

    /**
     * Returns the class name of the next intent the activity started, and throws
     * NullPointerException when nothing was started.
     */
    private static String opened(Activity activity) {
        return nextStarted(activity).getComponent().getClassName();
    }

    @Test
    public void homeRowsOpenTheirScreens() throws Exception {
        MainActivity home = start(MainActivity.class, new Intent());
        ListView list = home.findViewById(R.id.home_listview);
        // These are five rows in this order, and screens below lines up with them by index.
        assertEquals(Arrays.asList("Words", "Alphabet", "Numbers", "Categories", "About"), rows(list, null));

        // The Alphabet and Numbers rows both open WordResourceActivity; only the class is compared
        // here, not the extras.
        Class<?>[] screens = {WordListActivity.class, WordResourceActivity.class,
                WordResourceActivity.class, WordCategoriesActivity.class, AboutListActivity.class};
        for (int row = 0; row < screens.length; row++) {
            // The click goes through the list's item-click listener, and opened takes the one
            // intent it started.
            shadowOf(list).performItemClick(row);
            assertEquals(screens[row].getName(), opened(home));
        }
    }

    @Test
    @Config(shadows = HostUp.class)
    public void menuItemsOpenTheirScreensAndHomeGoesUp() {
        // Using AboutListActivity as the host also covers the About item reopening its own screen.
        AboutListActivity about = start(AboutListActivity.class, new Intent());
        int[] items = {R.id.action_words, R.id.action_alphabet, R.id.action_numbers,
                R.id.action_categories, R.id.action_about};
        Class<?>[] screens = {WordListActivity.class, WordResourceActivity.class,
                WordResourceActivity.class, WordCategoriesActivity.class, AboutListActivity.class};
        for (int i = 0; i < items.length; i++) {
            // clickMenuItem returns true only if the activity handled the item.
            assertTrue(shadowOf(about).clickMenuItem(items[i]));
            assertEquals(screens[i].getName(), opened(about));
        }

        // android.R.id.home is the action bar's Up item, which reaches HostUp.navigateUpTo here.
        assertTrue(shadowOf(about).clickMenuItem(android.R.id.home));
        Intent up = nextStarted(about);
        assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
        assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(about.isFinishing());
    }

    @Test
    public void searchMenuItemOpensTheSearchDialogWhichSearchesThroughSearchableActivity() {
        MainActivity home = start(MainActivity.class, new Intent());
        // Consumes the download-screen intent that home starts when no expansion file exists, so
        // the next intent read is the search.
        nextStarted(home); // the download screen, opened at start
        assertTrue(shadowOf(home).clickMenuItem(R.id.action_search));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Submitting the query, as the user would, should start an ACTION_SEARCH intent that
        // carries the text under SearchManager.QUERY.
        Screens.find(dialog.getWindow().getDecorView(), SearchView.class).setQuery("cat", true);
        Intent search = nextStarted(home);
        assertEquals(Intent.ACTION_SEARCH, search.getAction());
        assertEquals("cat", search.getStringExtra(SearchManager.QUERY));
        assertEquals(SearchableActivity.class.getName(), search.getComponent().getClassName());
    }

    @Test
    public void appFontReplacesSerifAndShowsInRows() {
        // Both hold before any activity starts, so the font is loaded and swapped in for SERIF
        // when the application starts.
        assertNotNull(FontUtil.customFont);
        assertSame(FontUtil.customFont, Typeface.SERIF);

        MainActivity home = start(MainActivity.class, new Intent());
        ListView list = home.findViewById(R.id.home_listview);
        // A null convertView makes MainListAdapter build a fresh row, which gets the app font.
        TextView row = (TextView) list.getAdapter().getView(0, null, list);
        assertSame(FontUtil.customFont, row.getTypeface());
    }

    @Test
    public void upgradeReminderShowsOnResumeOnceItIsDue() {
        // These are the same preferences file and key that AppUpgradeNagPrefs uses.
        SharedPreferences prefs = app.getSharedPreferences("AppUpgradeNagPrefs", Context.MODE_PRIVATE);
        start(MainActivity.class, new Intent());
        long firstCheck = prefs.getLong("lastNagTime", 0);
        // The first start only records when checking began; 0 ms elapsed is far below the 30-day
        // interval, so no dialog shows.
        assertTrue(firstCheck > 0);
        assertNull(ShadowDialog.getLatestDialog());

        // Moving the stored time back 31 days puts now minus stored beyond 30 days; commit writes
        // before the next start reads it.
        prefs.edit().putLong("lastNagTime", firstCheck - 31L * 24 * 60 * 60 * 1000).commit();
        start(MainActivity.class, new Intent());
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertTrue(reminder.isShowing());
        assertEquals(app.getString(R.string.upgrade_nag_message),
                ((TextView) reminder.findViewById(android.R.id.message)).getText().toString());
        // Showing the reminder stores the current time, which is never earlier than the first
        // check.
        assertTrue(prefs.getLong("lastNagTime", 0) >= firstCheck);
    }

    @Test
    public void analyticsEventsAndExceptionsReachTheirServices() throws Exception {
        start(MainActivity.class, new Intent());
        // Each activity start is logged under the FirebaseAnalytics tag with the activity's name.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.startsWith("ActivityStart") && log.msg.contains("MainActivity")));

        // An expansion file that is not a zip: the media provider fails and reports it.
        Files.write(writeExpansionFile(app, true, 1).toPath(), new byte[]{1, 2, 3});
        // Reading a note through the media provider fails on these three non-zip bytes, and that
        // one failure yields exactly one Crashlytics log entry.
        assertThrows(RuntimeException.class, () -> app.getContentResolver()
                .openInputStream(Uri.parse("content://ridbc.auslan.tutor.keysigns.media/notes/hello.html")));
        assertEquals(1, ShadowLog.getLogsForTag("FirebaseCrashlytics").size());
    }
}
