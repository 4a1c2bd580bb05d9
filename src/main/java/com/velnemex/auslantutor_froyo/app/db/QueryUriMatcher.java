/*
 * Turns a content URI back into the QueryUri it was built from, using a UriMatcher whose match
 * codes are QueryUri ordinals.
 */
package com.velnemex.auslantutor_froyo.app.db;

import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;

import com.google.common.base.Optional;

class QueryUriMatcher {

    private final UriMatcher uriMatcher;

    QueryUriMatcher(Context context) {
        uriMatcher = QueryUri.createUriMatcher(context);
    }

    Optional<QueryUri> decodeQueryUri(Uri uri) {

        int ord = uriMatcher.match(uri);
        // UriMatcher returns NO_MATCH, which is -1, for unknown URIs, so any negative code means
        // no query.
        return ord < 0
                ? Optional.<QueryUri>absent()
                : Optional.of(QueryUri.values()[ord]);
    }
}
