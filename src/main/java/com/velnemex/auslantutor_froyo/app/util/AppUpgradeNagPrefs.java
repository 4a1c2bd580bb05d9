package com.velnemex.auslantutor_froyo.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import java.util.concurrent.TimeUnit;

import ridbc.auslan.tutor.keysigns.R;

/**
 * Reminds the user, at most once an interval, that a newer version of the app is available.
 */
public class AppUpgradeNagPrefs {
    private static final long NAG_INTERVAL_MILLIS = TimeUnit.DAYS.toMillis(30);

    private static final String PREFS_NAME = "AppUpgradeNagPrefs";
    private static final String LAST_NAG_TIME = "lastNagTime";

    private final Context context;
    private final SharedPreferences prefs;

    private AppUpgradeNagPrefs(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static AppUpgradeNagPrefs getPrefs(Context context) {
        return new AppUpgradeNagPrefs(context);
    }

    /**
     * Stores the time of the first check, so that the interval counts from then.
     */
    public void touchNagCheck() {
        if (!prefs.contains(LAST_NAG_TIME)) {
            prefs.edit().putLong(LAST_NAG_TIME, System.currentTimeMillis()).apply();
        }
    }

    /**
     * Shows the reminder once the interval has passed since the stored time, then stores the time
     * it was shown.
     */
    public void maybeShowNagDialog() {
        long now = System.currentTimeMillis();
        if (now - prefs.getLong(LAST_NAG_TIME, now) >= NAG_INTERVAL_MILLIS) {
            new AlertDialog.Builder(context)
                    .setTitle(R.string.upgrade_nag_title)
                    .setMessage(R.string.upgrade_nag_message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
            prefs.edit().putLong(LAST_NAG_TIME, now).apply();
        }
    }
}
