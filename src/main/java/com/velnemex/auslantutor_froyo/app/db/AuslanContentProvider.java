/*
 * Serves read-only queries over a bundled word database to the rest of the app through Android's
 * content provider interface. Each incoming URI is decoded by QueryUriMatcher into a QueryUri
 * value, and that value selects which PodPodDatabase query runs. Any argument the query needs,
 * such as a word, category or search text, is taken from the URI's last path segment. Both helpers
 * are created in onCreate, so query can only run after the framework has called it.
 */
package com.velnemex.auslantutor_froyo.app.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.velnemex.auslantutor_froyo.app.model.Identifier;
import com.google.common.base.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AuslanContentProvider extends ContentProvider {

    private static Logger LOG = LoggerFactory
            .getLogger(AuslanContentProvider.class.getSimpleName());

    /**
     * Opened once in onCreate and kept for the provider's lifetime, so every query reuses the same
     * readable database handle.
     */
    private PodPodDatabase podPodDatabase;
    private QueryUriMatcher uriMatcher;

    @Override
    public boolean onCreate() {
        podPodDatabase = new PodPodDatabase(getContext());
        // The matcher is built from the authority string resource, so the provider only matches
        // URIs whose authority equals that resource's value.
        uriMatcher = new QueryUriMatcher(getContext());
        return true;
    }

    @Override
    public void shutdown() {
        // Closes the shared database before the framework's own shutdown handling runs.
        podPodDatabase.close();
        super.shutdown();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        LOG.info("Received query for URI {}", uri);

        // Absent when the URI matches no QueryUri pattern; that case drops through to the null
        // return below.
        Optional<QueryUri> queryUri = uriMatcher.decodeQueryUri(uri);
        if (queryUri.isPresent()) {

            // TODO These could be implemented as parameterisable strategy objects
            // to simplify the matching logic.
            switch (queryUri.get()) {

                case SEARCH_SUGGEST:
                    // Android's search framework sends suggestion requests to the
                    // search_suggest_query path with the typed text as the final segment, so the
                    // last segment is the search text.
                    String suggestCriteria = uri.getLastPathSegment();
                    return podPodDatabase.queryForSearchSuggestions(suggestCriteria);

                case LIST_ROOT_WORDS:
                    return podPodDatabase.queryForRootWords();

                case LIST_CHILD_WORDS:
                    Identifier parentId = Identifier.id(uri.getLastPathSegment());
                    return podPodDatabase.queryForChildWords(parentId);

                case LIST_WORDS_IN_CATEGORY:
                    Identifier categoryId = Identifier.id(uri.getLastPathSegment());
                    return podPodDatabase.queryForWordsInCategory(categoryId);

                case LIST_RESOURCES_FOR_WORD:
                    Identifier wordId = Identifier.id(uri.getLastPathSegment());
                    return podPodDatabase.queryForWordResources(wordId);

                case LIST_RESOURCES_FOR_ALPHABET:
                    return podPodDatabase.queryForAlphabetResources();

                case LIST_RESOURCES_FOR_NUMBERS:
                    return podPodDatabase.queryForNumbersResources();

                case LIST_WORD_CATEGORIES:
                    return podPodDatabase.queryForWordCategories();

                case SEARCH_WORDS:
                    String searchCriteria = uri.getLastPathSegment();
                    return podPodDatabase.queryForMatchingWords(searchCriteria);

                default:
                    throw new IllegalArgumentException("Unrecognised query URI " + uri);
            }
        }

        // A URI from an unknown pattern gets no cursor rather than an exception.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The provider only reads; insert, update and delete all reject the call.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

}
