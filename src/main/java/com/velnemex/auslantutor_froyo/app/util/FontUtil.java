package com.velnemex.auslantutor_froyo.app.util;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The app's font, loaded from its assets.
 */
public class FontUtil {
    private static final Logger LOG = LoggerFactory.getLogger(FontUtil.class);

    private static final String FONT_ASSET = "fonts/DejaVuSans.ttf";

    public static Typeface customFont;

    public static void prepare(Context context) {
        customFont = Typeface.createFromAsset(context.getAssets(), FONT_ASSET);
    }

    /**
     * Puts the given typeface in place of one of Typeface's static fields, such as "SERIF", so
     * that views asking for that family get it.
     */
    public static void overrideFont(String staticTypefaceFieldName, Typeface typeface) {
        try {
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            LOG.error("Failed to replace Typeface.{}", staticTypefaceFieldName, e);
        }
    }
}
