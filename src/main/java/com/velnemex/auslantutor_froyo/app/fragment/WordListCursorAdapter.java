/*
 * Binds the "oname" column of a word cursor to a one-line list row in the custom font, and keeps
 * an A–Z AlphabetIndexer over that column for section lookups. The indexer is created on the first
 * swapCursor call and pointed at each later cursor, so the three SectionIndexer methods return
 * empty or zero results until a cursor has arrived. On a click, getWordItem moves the cursor to
 * the row and copies its id, name and child flag into a WordItem.
 */
package com.velnemex.auslantutor_froyo.app.fragment;

import android.app.Activity;
import android.database.Cursor;
import android.widget.AlphabetIndexer;
import android.widget.SectionIndexer;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.velnemex.auslantutor_froyo.app.model.Identifier;
import com.velnemex.auslantutor_froyo.app.model.Word;
import com.velnemex.auslantutor_froyo.app.util.FontUtil;
import com.google.common.base.Optional;

/**
 * SimpleCursorAdapter for displaying a list of word names. Also implements SectionIndexer to present an
 * alphabetical section view.
 */
class WordListCursorAdapter extends SimpleCursorAdapter implements SectionIndexer {
    /**
     * Absent until the first swapCursor call.
     */
    private Optional<AlphabetIndexer> sectionIndexer = Optional.absent();

    WordListCursorAdapter(Activity activity) {
        // The cursor starts null and is supplied later through swapCursor. Flag 0 sets neither
        // auto-requery nor content-observer registration.
        super(activity, android.R.layout.simple_list_item_1, null,
                new String[]{"oname"},
                new int[]{android.R.id.text1}, 0);
    }

    /**
     * Retrieve the word at the specified list position.
     */
    Optional<WordItem> getWordItem(int position) {
        Cursor cursor = getCursor();
        // moveToPosition returns false for a position outside the cursor's rows, so out-of-range
        // clicks yield absent.
        if (cursor != null && cursor.moveToPosition(position)) {
            final int childCountColumn = cursor.getColumnIndex("child_count");
            // "child_count" is optional: a missing column gives -1 and counts as no children. A
            // stored 3 gives true, and 0 gives false.
            boolean hasChildWords = childCountColumn >= 0 && cursor.getInt(childCountColumn) > 0;
            // "oname" and "oid" are required. getColumnIndexOrThrow throws
            // IllegalArgumentException if the cursor lacks either column.
            String wordName = cursor.getString(cursor.getColumnIndexOrThrow("oname"));
            String wordId = cursor.getString(cursor.getColumnIndexOrThrow("oid"));
            return Optional.of(new WordItem(wordId, wordName, hasChildWords));
        }
        return Optional.absent();
    }

    @Override
    public Cursor swapCursor(Cursor c) {
        // The existing indexer is reused so section data always follows the cursor now being
        // shown.
        if (this.sectionIndexer.isPresent()) {
            this.sectionIndexer.get().setCursor(c);
        } else {
            this.sectionIndexer = Optional.of(new AlphabetIndexer(c,
                    c.getColumnIndex("oname"),
                    "ABCDEFGHIJKLMNOPQRSTUVWXYZ"));
        }
        // The indexer is updated before the swap. The old cursor is returned unclosed, so the
        // caller owns it.
        return super.swapCursor(c);
    }

    @Override
    public Object[] getSections() {
        // Fast scroll in the list reads sections through this method. An empty array means no
        // section labels.
        return this.sectionIndexer.isPresent() ? this.sectionIndexer.get().getSections() : new Object[0];
    }

    @Override
    public int getPositionForSection(int section) {
        return this.sectionIndexer.isPresent() ? this.sectionIndexer.get().getPositionForSection(section) : 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return this.sectionIndexer.isPresent() ? this.sectionIndexer.get().getSectionForPosition(position) : 0;
    }

    @Override
    public void setViewText(TextView v, String text) {
        super.setViewText(v, text);
        // The font is set after super writes the text, on every bind, because recycled rows may
        // come back without it.
        v.setTypeface(FontUtil.customFont);
    }

    /**
     * Copies row values so the result stays valid after the shared cursor moves to another row.
     */
    static class WordItem {
        private final String wordId;
        private final String wordText;
        private final boolean hasChildWords;

        private WordItem(String wordId, String wordText, boolean hasChildWords) {
            this.wordId = wordId;
            this.wordText = wordText;
            this.hasChildWords = hasChildWords;
        }

        Word word() {
            return new Word(Identifier.id(this.wordId), this.wordText);
        }

        boolean hasChildWords() { return hasChildWords; }
    }
}
