package com.velnemex.auslantutor_froyo.app;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The host's OBB folder, which Robolectric leaves out (getObbDir answers null there):
 * Android/obb/<package> on the external storage, as on a device.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class HostObbFolder extends ShadowContextImpl {
    @RealObject
    private Context context;

    @Implementation
    protected File getObbDir() {
        File obbDir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + context.getPackageName());
        obbDir.mkdirs();
        return obbDir;
    }
}
