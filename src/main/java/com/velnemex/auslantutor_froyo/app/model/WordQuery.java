package com.velnemex.auslantutor_froyo.app.model;

import android.content.Intent;
import android.net.Uri;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

/**
 * The content provider query that a word or resource list shows, with an optional title, carried
 * from activity to activity as intent extras.
 */
public class WordQuery {
    private static final String QUERY_URI = WordQuery.class.getName() + ".queryUri";
    private static final String QUERY_TITLE = WordQuery.class.getName() + ".queryTitle";

    private final Uri queryUri;
    private final Optional<CharSequence> queryTitle;

    public WordQuery(Uri queryUri) {
        this(queryUri, null);
    }

    public WordQuery(Uri queryUri, CharSequence queryTitle) {
        this.queryUri = queryUri;
        this.queryTitle = Optional.fromNullable(queryTitle);
    }

    public void addToIntent(Intent intent) {
        intent.putExtra(QUERY_URI, queryUri);
        if (queryTitle.isPresent()) {
            intent.putExtra(QUERY_TITLE, queryTitle.get());
        }
    }

    /**
     * Fails with IllegalStateException when the intent carries no query.
     */
    public static WordQuery fromIntentRequired(Intent intent) {
        Uri queryUri = intent.getParcelableExtra(QUERY_URI);
        Preconditions.checkState(queryUri != null, "No word query in intent %s", intent);
        return new WordQuery(queryUri, intent.getCharSequenceExtra(QUERY_TITLE));
    }

    public Uri getQueryUri() {
        return queryUri;
    }

    public Optional<CharSequence> getQueryTitle() {
        return queryTitle;
    }
}
