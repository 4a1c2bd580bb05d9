/*
 * Base class that reports each start and stop of every subclass activity to Analytics; subclasses
 * call analytics() to send their own events and button clicks.
 */
package com.velnemex.auslantutor_froyo.app;

import androidx.appcompat.app.AppCompatActivity;

import com.velnemex.auslantutor_froyo.app.analytics.Analytics;

public abstract class AnalyticsActivity extends AppCompatActivity {
    @Override
    protected void onStart() {
        super.onStart();
        analytics().activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        analytics().activityStop(this);
    }

    protected Analytics analytics() {
        return Analytics.analytics(this);
    }
}
