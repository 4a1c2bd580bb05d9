/*
 * Lists the resources of the word named in the activity's intent and reports a clicked resource to
 * the host activity. The host must implement WordResourceSelectionListener. The same loader setup
 * as the word list fills the adapter.
 */
package com.velnemex.auslantutor_froyo.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.velnemex.auslantutor_froyo.app.model.WordResource;
import com.google.common.base.Optional;

/**
 * Fragment for displaying a list of resources associated with an Auslan Word.
 */
public class WordResourceListFragment extends ListFragment {
    private WordResourceCursorAdapter cursorAdapter;
    private WordResourceSelectionListener selectionListener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast throws ClassCastException if the host activity does not implement the listener.
        this.selectionListener = (WordResourceSelectionListener) getActivity();

        this.cursorAdapter = new WordResourceCursorAdapter(getActivity());
        setListAdapter(this.cursorAdapter);

        WordQueryLoaderCallbacks.init(getActivity(), this.cursorAdapter, getLoaderManager());
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // An absent result, such as a position outside the cursor, makes the click do nothing.
        Optional<WordResource> selected = this.cursorAdapter.getWordResource(position);
        if (selected.isPresent()) {
            selectionListener.onWordResourceSelected(selected.get());
        }
    }

    /**
     * {@link WordResourceListFragment} delegates notifications of Word Resource selections via
     * this interface to its containing activity.
     */
    public interface WordResourceSelectionListener {
        void onWordResourceSelected(WordResource wordResource);
    }
}
