/*
 * Public entry point for building the content URIs the provider accepts, so callers never spell
 * out paths themselves. Each method picks one QueryUri and, where needed, appends an identifier or
 * search text as the final segment.
 */
package com.velnemex.auslantutor_froyo.app.db;

import android.content.Context;
import android.net.Uri;

import com.velnemex.auslantutor_froyo.app.model.Identifier;

// TODO Need to vigorously test null and empty strings and objects for these Uris. These are used as metadata for content provider fetches.
public class QueryUris {

    public static Uri rootWordListUri(Context context) {
        return QueryUri.LIST_ROOT_WORDS.buildUri(context);
    }

    public static Uri childWordListUri(Context context, Identifier parentWord) {
        return QueryUri.LIST_CHILD_WORDS.buildUri(
                context,
                parentWord.asString());
    }

    public static Uri categoryWordListUri(Context context, Identifier categoryId) {
        return QueryUri.LIST_WORDS_IN_CATEGORY.buildUri(
                context,
                categoryId.asString());
    }

    /**
     * The word's identifier becomes the last segment, which the provider uses to list the
     * resources linked to that word.
     */
    public static Uri wordResourceListUri(Context context, Identifier word) {
        return QueryUri.LIST_RESOURCES_FOR_WORD.buildUri(
                context,
                word.asString()
        );
    }

    public static Uri alphabetResourcesQueryUri(Context context) {
        return QueryUri.LIST_RESOURCES_FOR_ALPHABET.buildUri(
                context);
    }

    public static Uri numberResourcesQueryUri(Context context) {
        return QueryUri.LIST_RESOURCES_FOR_NUMBERS.buildUri(
                context);
    }

    public static Uri wordCategoriesListUri(Context context) {
        return QueryUri.LIST_WORD_CATEGORIES.buildUri(context);
    }

	/**
	 * The text is passed through unchanged; the database wraps it in % wildcards and matches it
	 * case-insensitively against word names.
	 */
	public static Uri wordSearchUri(Context context, String searchText) {
        return QueryUri.SEARCH_WORDS.buildUri(
                context,
				searchText
        );
    }

}
