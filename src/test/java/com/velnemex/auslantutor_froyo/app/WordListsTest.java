/*
 * Drives the word list screens under Robolectric as a user would. Each test starts the home
 * screen, clicks an item, and opens whatever activity the next started intent names. It then reads
 * the list rows by a cursor column. Search is exercised both by submitting a SearchView query and
 * by asking SearchManager for suggestions. Another test builds the intent a picked suggestion
 * would send. The words content provider is also checked for its answers to unknown paths and to
 * writes.
 */
package com.velnemex.auslantutor_froyo.app;

import static com.velnemex.auslantutor_froyo.app.Screens.find;
import static com.velnemex.auslantutor_froyo.app.Screens.follow;
import static com.velnemex.auslantutor_froyo.app.Screens.list;
import static com.velnemex.auslantutor_froyo.app.Screens.nextStarted;
import static com.velnemex.auslantutor_froyo.app.Screens.rows;
import static com.velnemex.auslantutor_froyo.app.Screens.start;
import static com.velnemex.auslantutor_froyo.app.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.SearchView;
import android.widget.SectionIndexer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WordListsTest {

    /**
     * Home item 0 opens the full word list. follow needs the started intent to name its component,
     * since it loads that class directly.
     */
    private static WordListActivity allWords() throws Exception {
        MainActivity home = start(MainActivity.class, new Intent());
        home.listViewItemClicked(0);
        return (WordListActivity) follow(nextStarted(home));
    }

    @Test
    public void wordsListsVisibleWordsAndOpensChildrenOrResources() throws Exception {
        WordListActivity words = allWords();

        // Ten visible words come back, sorted by name, read from the cursor's oname column.
        assertEquals(Arrays.asList("Apple", "Bird", "Cat", "Dog", "Family", "Father", "Hello",
                "Mother", "Thank you", "Zebra"), rows(list(words), "oname"));
        // This cast only holds because the list's adapter implements SectionIndexer; any other
        // adapter would throw ClassCastException here.
        SectionIndexer sections = (SectionIndexer) list(words).getAdapter();
        assertEquals(26, sections.getSections().length);
        // In the rows above, Hello sits at position 6. It is the first word under the eighth
        // section, index 7, when the 26 sections run from A to Z.
        assertEquals(6, sections.getPositionForSection(7));

        tap(list(words), "oname", "Family");
        // A word with child words opens another word list, titled with that word, that holds only
        // its children.
        WordListActivity family = (WordListActivity) follow(nextStarted(words));
        assertEquals("Family", family.getTitle().toString());
        assertEquals(Arrays.asList("Father", "Mother"), rows(list(family), "oname"));

        // Hello's link to Thank you is not a child link.
        tap(list(words), "oname", "Hello");
        // A word without child words opens its resource screen instead.
        WordResourceActivity hello = (WordResourceActivity) follow(nextStarted(words));
        assertEquals("Hello", hello.getTitle().toString());
    }

    @Test
    public void categoriesListsVisibleCategoriesAndOpensTheirWords() throws Exception {
        MainActivity home = start(MainActivity.class, new Intent());
        // Home item 3 opens the category list, whose rows are read by the cname column.
        home.listViewItemClicked(3);
        WordCategoriesActivity categories = (WordCategoriesActivity) follow(nextStarted(home));
        assertEquals(Arrays.asList("Animals", "People"), rows(list(categories), "cname"));

        tap(list(categories), "cname", "Animals");
        WordListActivity animals = (WordListActivity) follow(nextStarted(categories));
        assertEquals("Animals", animals.getTitle().toString());
        // Only the category's four animal words appear, again in name order.
        assertEquals(Arrays.asList("Bird", "Cat", "Dog", "Zebra"), rows(list(animals), "oname"));
    }

    @Test
    public void searchViewQueryListsMatchingWords() throws Exception {
        WordListActivity words = allWords();
        // Submitting with true fires the search intent at once. "AT" matches Cat and Father, so
        // matching ignores case and finds the text anywhere inside a word.
        find(words.getWindow().getDecorView(), SearchView.class).setQuery("AT", true);

        Intent search = nextStarted(words);
        assertEquals(Intent.ACTION_SEARCH, search.getAction());
        SearchableActivity searchable = (SearchableActivity) follow(search);
        // The search goes through SearchableActivity, which in turn starts a word list of the
        // results.
        WordListActivity results = (WordListActivity) follow(nextStarted(searchable));
        assertEquals(Arrays.asList("Cat", "Father"), rows(list(results), "oname"));
    }

    @Test
    public void searchSuggestionsComeFromTheProviderAndAPickedOneOpensTheWord() throws Exception {
        WordListActivity words = allWords();
        // mSearchable is the SearchView's hidden field, read by reflection to get the same
        // configuration the view was given.
        SearchableInfo searchable = ReflectionHelpers.getField(
                find(words.getWindow().getDecorView(), SearchView.class), "mSearchable");
        SearchManager searchManager = words.getSystemService(SearchManager.class);
        // getSuggestions is a hidden SearchManager method that queries the suggestion provider
        // named in that configuration. "ca" matches Cat only, so a single row comes back.
        Cursor suggestions = ReflectionHelpers.callInstanceMethod(searchManager, "getSuggestions",
                ClassParameter.from(SearchableInfo.class, searchable),
                ClassParameter.from(String.class, "ca"));
        assertEquals(1, suggestions.getCount());
        suggestions.moveToFirst();
        assertEquals("Cat", suggestions.getString(suggestions.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)));

        // Rebuilds the intent the system sends when a suggestion is picked. The action comes from
        // the configuration, the data and extra come from the suggestion's columns, and the target
        // is the configured search activity.
        Intent picked = new Intent(searchable.getSuggestIntentAction())
                .setData(Uri.parse(suggestions.getString(suggestions.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_INTENT_DATA))))
                .putExtra(SearchManager.EXTRA_DATA_KEY, suggestions.getString(suggestions.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA)))
                .setComponent(searchable.getSearchActivity());
        // The cursor is closed once its columns have been copied into the intent.
        suggestions.close();
        SearchableActivity bounce = (SearchableActivity) follow(picked);
        WordResourceActivity cat = (WordResourceActivity) follow(nextStarted(bounce));
        assertTrue("Back from the word skips the blank search screen", bounce.isFinishing());
        assertEquals("Cat", cat.getTitle().toString());
        // The resource rows of the picked word are read by the rname column.
        assertEquals(Arrays.asList("Cat", "Cat hand shape"), rows(list(cat), "rname"));
    }

    @Test
    public void providerAnswersNullToUnknownPathsAndRefusesWrites() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // An unknown path under the words provider's authority.
        Uri unknown = Uri.parse("content://ridbc.auslan.tutor.keysigns.words/words/unknown/1");
        // The provider answers an unknown query with null rather than an exception.
        assertNull(resolver.query(unknown, null, null, null, null));
        assertThrows(UnsupportedOperationException.class, () -> resolver.insert(unknown, new ContentValues()));
        assertThrows(UnsupportedOperationException.class, () -> resolver.update(unknown, new ContentValues(), null, null));
        assertThrows(UnsupportedOperationException.class, () -> resolver.delete(unknown, null, null));
    }

    @Test
    public void aWordListStartedWithoutAQueryFailsAtOnce() {
        // An empty intent carries no word query, so activity setup throws IllegalStateException
        // during creation.
        assertThrows(IllegalStateException.class, () -> start(WordListActivity.class, new Intent()));
    }
}
