/*
 * Keeps a CursorAdapter in step with a loader: each finished load swaps the new cursor in, and a
 * reset swaps in null. Subclasses supply onCreateLoader.
 */
package com.velnemex.auslantutor_froyo.app.util;

import android.database.Cursor;
import android.widget.CursorAdapter;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

/**
 * Loader callbacks that hand each loaded cursor to a CursorAdapter. Subclasses create the loader.
 */
public abstract class CursorLoaderCallbackSupport implements LoaderManager.LoaderCallbacks<Cursor> {
    private final CursorAdapter adapter;

    protected CursorLoaderCallbackSupport(CursorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Unlike changeCursor, swapCursor leaves the old cursor open, because the loader owns it
        // and closes it.
        adapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // After a reset the loader's cursor may be closed, so the adapter must stop reading it.
        adapter.swapCursor(null);
    }
}
