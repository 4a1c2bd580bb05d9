/*
 * At application start, prepares FontUtil with the application context, then passes
 * FontUtil.customFont to overrideFont for the "SERIF" name.
 */
package com.velnemex.auslantutor_froyo.app;

import android.app.Application;

import com.velnemex.auslantutor_froyo.app.util.FontUtil;

public class AuslanTutorApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        FontUtil.prepare(getApplicationContext());
        FontUtil.overrideFont("SERIF", FontUtil.customFont);
    }
}
