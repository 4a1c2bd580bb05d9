/*
 * Describes one media file of a word and carries it across intents. addTo writes the name, path
 * and media type as three string extras, and extractFrom rebuilds the resource from a bundle
 * holding them, such as the extras that addTo filled.
 */
package com.velnemex.auslantutor_froyo.app.model;

import android.content.Intent;
import android.os.Bundle;

import com.google.common.net.MediaType;

/**
 * A media resource of a word: its name, its path in the expansion files and its media type.
 */
public class WordResource {
    /**
     * Each key starts with the class name so that it cannot collide with other extras in the same
     * intent.
     */
    private static final String NAME = WordResource.class.getName() + ".name";
    private static final String PATH = WordResource.class.getName() + ".path";
    private static final String MEDIA_TYPE = WordResource.class.getName() + ".mediaType";

    private final String name;
    private final String path;
    private final MediaType mediaType;

    public WordResource(String name, String path, MediaType mediaType) {
        this.name = name;
        this.path = path;
        this.mediaType = mediaType;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public void addTo(Intent intent) {
        intent.putExtra(NAME, name);
        intent.putExtra(PATH, path);
        // The media type travels in its string form, such as "text/html", and extractFrom parses
        // it back.
        intent.putExtra(MEDIA_TYPE, mediaType.toString());
    }

    public static WordResource extractFrom(Bundle bundle) {
        // MediaType.parse throws on a missing or malformed type, so the bundle must have been
        // filled by addTo.
        return new WordResource(bundle.getString(NAME), bundle.getString(PATH),
                MediaType.parse(bundle.getString(MEDIA_TYPE)));
    }
}
