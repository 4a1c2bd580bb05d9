/*
 * Stands in for Android's search service under Robolectric by reading an activity's searchable
 * configuration through the platform's own manifest parser. When the activity has none, it follows
 * the android.app.default_searchable metadata, first the activity's and then the application's. It
 * then asks again for the activity that metadata names.
 */
package com.velnemex.auslantutor_froyo.app;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.UserHandle;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSearchManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's search service, which Robolectric leaves out: an activity's searchable configuration
 * as the system parses it from the manifest, else that of the activity its
 * android.app.default_searchable (its own, or the application's) names.
 */
@Implements(SearchManager.class)
public class HostSearchManager extends ShadowSearchManager {

    /**
     * Keeps recursing until it finds a configuration, until there is no default, or until the
     * default names the component itself. For example, if activity A has no configuration and the
     * application names B, A's lookup returns B's.
     */
    @Implementation
    @Override
    protected SearchableInfo getSearchableInfo(ComponentName componentName) {
        Context context = RuntimeEnvironment.getApplication();
        try {
            ActivityInfo activityInfo = context.getPackageManager()
                    .getActivityInfo(componentName, PackageManager.GET_META_DATA);
            // getActivityMetaData is a hidden static method, so it is reached by reflection, for
            // the current process's user.
            SearchableInfo searchableInfo = ReflectionHelpers.callStaticMethod(SearchableInfo.class,
                    "getActivityMetaData",
                    ClassParameter.from(Context.class, context),
                    ClassParameter.from(ActivityInfo.class, activityInfo),
                    ClassParameter.from(int.class, UserHandle.myUserId()));
            String defaultSearchable = defaultSearchable(activityInfo.metaData);
            if (defaultSearchable == null) {
                // The application's default is consulted only when the activity names none of its
                // own.
                defaultSearchable = defaultSearchable(context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA).metaData);
            }
            // The self-name check ends the chase when an activity names itself as default but
            // declares no configuration.
            if (searchableInfo != null || defaultSearchable == null
                    || defaultSearchable.equals(componentName.getClassName())) {
                return searchableInfo;
            }
            // The named class is looked up in the package of the queried component.
            return getSearchableInfo(new ComponentName(componentName.getPackageName(), defaultSearchable));
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown activity or package yields null rather than an exception.
            return null;
        }
    }

    private static String defaultSearchable(Bundle metaData) {
        // A missing metadata bundle counts as naming no default.
        return metaData == null ? null : metaData.getString("android.app.default_searchable");
    }
}
