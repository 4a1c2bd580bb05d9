/*
 * Shows each resource row of a word as its "rname" text beside an icon picked from its "rtype"
 * MIME type. getWordResource turns a clicked row back into a WordResource.
 */
package com.velnemex.auslantutor_froyo.app.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.velnemex.auslantutor_froyo.app.model.WordResource;
import com.velnemex.auslantutor_froyo.app.util.FontUtil;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableMap;
import com.google.common.net.MediaType;

import java.util.Map;

import ridbc.auslan.tutor.keysigns.R;

/**
 * SimpleCursorAdapter for displaying a list of resources associated with an Auslan Word.
 */
class WordResourceCursorAdapter extends SimpleCursorAdapter {
    private static final Map<MediaType, Integer> MEDIA_TYPE_RESOURCES = ImmutableMap.of(
            MediaType.ANY_IMAGE_TYPE, R.drawable.icn_hand,
            MediaType.ANY_VIDEO_TYPE, R.drawable.icn_video,
            MediaType.ANY_TEXT_TYPE, R.drawable.icn_note);

    private final Resources resources;

    public WordResourceCursorAdapter(Context context) {
        // "rtype" is bound to the ImageView, so SimpleCursorAdapter passes the type string to
        // setViewImage instead of loading an image from it.
        super(context, R.layout.word_resource_list_item, null,
                new String[]{"rname", "rtype"},
                new int[]{R.id.word_resource_name, R.id.word_resource_icon}, 0);
        this.resources = context.getResources();
    }

    @Override
    public void setViewImage(ImageView v, String value) {
        MediaType mediaType = MediaType.parse(value);
        for (Map.Entry<MediaType, Integer> mediaTypeResourceEntry : MEDIA_TYPE_RESOURCES.entrySet()) {
            if (mediaType.is(mediaTypeResourceEntry.getKey())) {
                v.setImageDrawable(resources.getDrawable(mediaTypeResourceEntry.getValue()));
            }
        }
    }

    Optional<WordResource> getWordResource(int position) {
        Cursor cursor = getCursor();
        if (cursor != null && cursor.moveToPosition(position)) {
            String name = cursor.getString(cursor.getColumnIndexOrThrow("rname"));
            String type = cursor.getString(cursor.getColumnIndexOrThrow("rtype"));
            // "rpath" is not displayed, but it is required here.
            String path = cursor.getString(cursor.getColumnIndexOrThrow("rpath"));
            return Optional.of(new WordResource(name, path, MediaType.parse(type)));
        }
        return Optional.absent();
    }

    @Override
    public void setViewText(TextView v, String text) {
        super.setViewText(v, text);
        v.setTypeface(FontUtil.customFont);
    }
}
