/*
 * Finds the app's launcher activity through the package manager, exactly as a home screen would.
 * It builds that activity through setup in Robolectric and prints its class name and title. If a
 * ListView is on screen, it also prints each adapter row.
 */
package com.velnemex.auslantutor_froyo.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric, the Android host here, as a launcher would: the activity that
 * the manifest's MAIN/LAUNCHER intent resolves to. Prints what its screen shows.
 * Run with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // If no activity in this package matched MAIN and LAUNCHER, resolveActivity would give
        // null and this line would throw.
        String activityName = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launch, 0).activityInfo.name;
        // setup runs create, start, post-create, resume and visible, so the screen is shown as a
        // user would first see it.
        Activity activity = Robolectric.buildActivity(
                Class.forName(activityName).asSubclass(Activity.class), launch).setup().get();

        System.out.println("Screen: " + activityName);
        System.out.println("Title: " + activity.getTitle());
        ListView list = findList(activity.getWindow().getDecorView());
        // Because the null check sits in the loop condition, nothing is printed when there is no
        // list; each row prints through the item's toString.
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            System.out.println("Row " + i + ": " + list.getAdapter().getItem(i));
        }
    }

    /**
     * Searches the view tree depth-first and returns the first ListView in child order, or null
     * when none is found.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // For a view that is not a ViewGroup, the instanceof test ends the loop before the cast is
        // reached.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }
}
