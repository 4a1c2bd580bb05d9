/*
 * Starts loader 0 on the given LoaderManager with a CursorLoader over the query URI of the
 * WordQuery read from the activity's intent. The adapter is handed to the
 * CursorLoaderCallbackSupport superclass. init is the only way to construct this class.
 */
package com.velnemex.auslantutor_froyo.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.CursorAdapter;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.CursorLoader;

import com.velnemex.auslantutor_froyo.app.model.WordQuery;
import com.velnemex.auslantutor_froyo.app.util.CursorLoaderCallbackSupport;

/**
 * Loader callbacks for {@code Cursor} loads of Auslan Words based on the query criteria passed in as an Intent
 * Extra.
 */
class WordQueryLoaderCallbacks extends CursorLoaderCallbackSupport {
    private final Context context;
    private final WordQuery wordQuery;

    static void init(Activity activity, CursorAdapter adapter, LoaderManager loaderManager) {
        WordQuery wordQuery = WordQuery.fromIntentRequired(activity.getIntent());

        // Each fragment passes its own LoaderManager, so the shared id 0 does not collide. If a
        // loader with id 0 already exists, initLoader reuses it instead of creating a new one.
        loaderManager.initLoader(0, null, new WordQueryLoaderCallbacks(adapter, activity, wordQuery));
    }

    private WordQueryLoaderCallbacks(CursorAdapter adapter, Context context, WordQuery wordQuery) {
        super(adapter);
        this.context = context;
        this.wordQuery = wordQuery;
    }

    @Override
    public AsyncTaskLoader<Cursor> onCreateLoader(int id, Bundle args) {
        // Null projection, selection and sort request all columns in the provider's default order.
        // The adapters rely on columns such as "oname" and "oid", or "rname", "rtype" and "rpath".
        return new CursorLoader(context, wordQuery.getQueryUri(), null, null, null, null);
    }
}
