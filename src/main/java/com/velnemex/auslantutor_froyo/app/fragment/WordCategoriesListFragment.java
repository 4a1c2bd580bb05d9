/*
 * Lists the visible word categories in a ListFragment and reports a tapped category to the hosting
 * activity. A CursorLoader queries the content provider's category URI and feeds the cursor into
 * an adapter that shows each row's cname in a custom font. On a click, the adapter rebuilds a
 * Category from the cid and cname columns at that position and passes it to the activity's
 * CategorySelectionListener.
 */
package com.velnemex.auslantutor_froyo.app.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.velnemex.auslantutor_froyo.app.db.QueryUris;
import com.velnemex.auslantutor_froyo.app.model.Category;
import com.velnemex.auslantutor_froyo.app.model.Identifier;
import com.velnemex.auslantutor_froyo.app.util.CursorLoaderCallbackSupport;
import com.velnemex.auslantutor_froyo.app.util.FontUtil;
import com.google.common.base.Optional;

public class WordCategoriesListFragment extends ListFragment {

    private WordCategoriesCursorAdapter cursorAdapter;
    private CategorySelectionListener selectionListener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host activity must implement CategorySelectionListener, or this cast throws
        // ClassCastException.
        selectionListener = (CategorySelectionListener) getActivity();

        // The adapter is created before the loader starts, because the callbacks are built around
        // this adapter instance.
        cursorAdapter = new WordCategoriesCursorAdapter();
        setListAdapter(cursorAdapter);

        // Loader id 0 is the only loader here; the provider query takes no arguments, so args
        // stays null.
        LoaderManager.getInstance(this).initLoader(0, null, loaderCallbacks());
    }

    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks() {
        return new CursorLoaderCallbackSupport(cursorAdapter) {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                // Projection, selection, arguments and sort order are all null, because the
                // category query fixes its own columns and order.
                return new CursorLoader(
                        getActivity(),
                        QueryUris.wordCategoriesListUri(getActivity()),
                        null,
                        null,
                        null,
                        null);
            }
        };
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // Position is the row index in the cursor, so the category is read back from the cursor
        // rather than from the view.
        Optional<Category> clicked = cursorAdapter.getCategory(position);

        if (clicked.isPresent()) {
            selectionListener.onCategorySelected(clicked.get());
        }
    }

    public interface CategorySelectionListener {

        void onCategorySelected(Category category);
    }

    private class WordCategoriesCursorAdapter extends SimpleCursorAdapter {

        WordCategoriesCursorAdapter() {
            super(
                    getActivity(),
                    android.R.layout.simple_list_item_1,
                    null,
                    new String[]{"cname"},
                    new int[]{android.R.id.text1},
                    0);
        }

        Optional<Category> getCategory(int cursorIndex) {
            Cursor cursor = getCursor();

            // Returns absent when no cursor is loaded yet or the position is outside the cursor.
            if (cursor != null && cursor.moveToPosition(cursorIndex)) {
                // getColumnIndexOrThrow fails if the cursor lacks a cid or cname column.
                String categoryId = cursor.getString(cursor.getColumnIndexOrThrow("cid"));
                String categoryName = cursor.getString(cursor.getColumnIndexOrThrow("cname"));
                return Optional.of(new Category(Identifier.id(categoryId), categoryName));
            }

            return Optional.absent();
        }

        @Override
        public void setViewText(TextView v, String text) {
            super.setViewText(v, text);
            // Every row's text gets the same custom font after the default text binding.
            v.setTypeface(FontUtil.customFont);
        }
    }

}
