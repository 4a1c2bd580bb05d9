package com.velnemex.auslantutor_froyo.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.velnemex.auslantutor_froyo.app.model.Word;
import com.google.common.base.Optional;

/**
 * Fragment for displaying a list of Auslan Words.
 */
public class WordListFragment extends ListFragment {
    private WordListCursorAdapter cursorAdapter;
    private WordSelectionListener wordSelectionListener;

    /**
     * The host activity must implement WordSelectionListener, or the cast below throws
     * ClassCastException. The adapter starts with no cursor; the loader supplies it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Grab the listener to notify if the word is selected
        this.wordSelectionListener = (WordSelectionListener) getActivity();

        // Initialize cursor adapter and set into the list
        this.cursorAdapter = new WordListCursorAdapter(getActivity());
        setListAdapter(this.cursorAdapter);

        ListView listView = getListView();
        // The fast-scroll thumb shows the adapter's A–Z sections.
        listView.setFastScrollEnabled(true);

        WordQueryLoaderCallbacks.init(getActivity(), this.cursorAdapter, getLoaderManager());
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Absent when no cursor is loaded or the position is out of range; the click is then
        // ignored.
        Optional<WordListCursorAdapter.WordItem> selected = this.cursorAdapter.getWordItem(position);
        if (selected.isPresent()) {
            wordSelectionListener.onWordSelected(selected.get().word(), selected.get().hasChildWords());
        }
    }

    /**
     * {@link WordListFragment} delegates notifications on word selections via this interface to its
     * containing activity. The {@code hasChildWords} parameter is a hint as to whether the selected
     * item has additional words nested within it.
     */
    public interface WordSelectionListener {
        void onWordSelected(Word word, boolean hasChildWords);
    }
}
