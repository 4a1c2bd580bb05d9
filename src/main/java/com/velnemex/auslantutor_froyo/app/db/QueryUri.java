/*
 * Lists every query the content provider understands, pairing each with a URI path pattern. The
 * same table builds the URIs callers send (buildUri) and the UriMatcher that decodes them
 * (createUriMatcher), which keeps both sides in step. Each value's ordinal is its match code, so
 * QueryUriMatcher can turn a code back into a value by indexing values().
 */
package com.velnemex.auslantutor_froyo.app.db;

import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;

import ridbc.auslan.tutor.keysigns.R;

/**
 * Note carefully: the order of these enum values impacts the systems behaviour
 */
enum QueryUri {
    SEARCH_SUGGEST("search_suggest_query", true),
    LIST_ROOT_WORDS("words", false),
    LIST_CHILD_WORDS("words/children", true),
    LIST_RESOURCES_FOR_WORD("wordResources/wordId", true),
    LIST_RESOURCES_FOR_ALPHABET("wordResources/alphabet", false),
    LIST_RESOURCES_FOR_NUMBERS("wordResources/numbers", false),
    LIST_WORD_CATEGORIES("categories", false),
    LIST_WORDS_IN_CATEGORY("words/category", true),
    SEARCH_WORDS("searchWords", true);

    /**
     * Path after the authority, without the trailing argument segment.
     */
    final String baseUriPath;
    /**
     * True when the query needs one extra path segment, such as an id or search text.
     */
    final boolean addWildcard;

    QueryUri(String baseUriPath, boolean addWildcard) {
        this.baseUriPath = baseUriPath;
        this.addWildcard = addWildcard;
    }

    private String getUriMatchingPath() {
        return addWildcard ? baseUriPath + "/*" : baseUriPath;
    }

    Uri buildUri(Context context) {
        return baseUri(context)
                .path(baseUriPath)
                .build();
    }

    /**
     * appendPath encodes the segment, so search text containing spaces or slashes stays one
     * segment; the provider reads it back decoded with getLastPathSegment.
     */
    Uri buildUri(Context context, String pathSegment) {
        return baseUri(context)
                .path(baseUriPath)
                .appendPath(pathSegment)
                .build();
    }

    static UriMatcher createUriMatcher(Context context) {
        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        String authority = getAuthority(context);

        for (QueryUri queryUri : QueryUri.values()) {
            uriMatcher.addURI(
                    authority,
                    queryUri.getUriMatchingPath(),
                    queryUri.ordinal()
            );
        }

        return uriMatcher;
    }

    private static String getAuthority(Context context) {
        return context.getResources().getString(R.string.contentprovider_authority);
    }

    private static Uri.Builder baseUri(Context context) {
        return new Uri.Builder()
                .scheme("content")
                .authority(getAuthority(context));
    }

}
