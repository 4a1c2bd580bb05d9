/*
 * Wraps Firebase Analytics and Crashlytics behind one object per caller, tagging most events with
 * a category taken from a class's simple name. A factory method builds the object, and each send
 * method fills a fresh Bundle and logs it under an event name. Event, timing and button events
 * carry the category, while activity start and stop events carry the activity's class name and its
 * intent extras instead.
 */
package com.velnemex.auslantutor_froyo.app.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class Analytics {

    private final FirebaseAnalytics firebaseAnalytics;
    private final FirebaseCrashlytics crashlytics;

    /**
     * Set once at construction and added as "categoryName" by sendTiming, sendEvent and
     * buttonClicked, but not by activityStart, activityStop or exception.
     */
    private final String categoryName;

    /**
     * Private, so instances come only from the two analytics factories; both handles come from the
     * libraries' getInstance calls.
     */
    private Analytics(Context context, String categoryName) {
        this.categoryName = categoryName;
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        this.crashlytics = FirebaseCrashlytics.getInstance();
    }

    /**
     * The category comes from the class of owner, not of context. An anonymous class gives an
     * empty simple name.
     */
    public static Analytics analytics(Context context, Object owner) {
        return new Analytics(context, owner.getClass().getSimpleName());
    }

    /**
     * The category is the activity's own simple class name, for example "WordsListActivity" for an
     * activity of that class.
     */
    public static Analytics analytics(Activity activity) {
        return new Analytics(activity, activity.getClass().getSimpleName());
    }

    /**
     * Passes a null qualifier, so the logged Bundle holds "qualifier" mapped to null.
     */
    public void sendEvent(String actionName) {
        sendEvent(actionName, null);
    }

    /**
     * The message itself becomes the event name and is logged with no parameters; the throwable
     * goes separately to Crashlytics.
     */
    public void exception(String message, Throwable throwable) {
        firebaseAnalytics.logEvent(message, new Bundle());
        crashlytics.recordException(throwable);
    }

    /**
     * For example, sendTiming("VideoLoad", "intro", 1500) from a WordsListActivity logs event
     * "VideoLoad" with categoryName "WordsListActivity", timingInMills 1500, action "VideoLoad"
     * and qualifier "intro".
     */
    public void sendTiming(String event, String variable, long timeInMillis) {
        Bundle params = new Bundle();
        params.putString("categoryName", this.categoryName);
        params.putLong("timingInMills", timeInMillis);
        params.putString("action", event);
        params.putString("qualifier", variable);

        firebaseAnalytics.logEvent(event, params);
    }

    public void sendEvent(String event, String variable) {
        Bundle params = new Bundle();
        params.putString("categoryName", this.categoryName);
        params.putString("action", event);
        params.putString("qualifier", variable);

        firebaseAnalytics.logEvent(event, params);
    }

    /**
     * The event name is always the fixed "ButtonClicked"; the button is told apart only by the
     * "buttonName" parameter.
     */
    public void buttonClicked(String name) {
        String action = "ButtonClicked";

        Bundle params = new Bundle();
        params.putString("categoryName", this.categoryName);
        params.putString("action", action);
        params.putString("buttonName", name);
        firebaseAnalytics.logEvent(action, params);
    }

    public void activityStop(Activity activity) {
        String action = "ActivityStop";
        Bundle params = new Bundle();

        params.putString("action", action);
        params.putString("activity", activity.getClass().getSimpleName());

        // putAll runs after the fixed keys, so an intent extra named "action" or "activity"
        // replaces those values in the logged Bundle.
        if(activity.getIntent() != null && activity.getIntent().getExtras() != null) {
            params.putAll(activity.getIntent().getExtras());
        }
        firebaseAnalytics.logEvent(action, params);
    }

    /**
     * Builds the same Bundle as activityStop, including the extras overwrite, and differs only in
     * the "ActivityStart" event name.
     */
    public void activityStart(Activity activity) {
        String action = "ActivityStart";
        Bundle params = new Bundle();

        params.putString("action", action);
        params.putString("activity", activity.getClass().getSimpleName());

        if(activity.getIntent() != null && activity.getIntent().getExtras() != null) {
            params.putAll(activity.getIntent().getExtras());
        }
        firebaseAnalytics.logEvent(action, params);
    }

}
