/*
 * Shows a list of words described by the WordQuery in its launching intent. The query's optional
 * title becomes the screen title, and the menu carries the shared search actions. Each selection
 * from the list fragment is logged, then routed either to a list of that word's children or to its
 * resources; all navigation goes through ActivityNavigator.
 */
package com.velnemex.auslantutor_froyo.app;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.velnemex.auslantutor_froyo.app.databinding.WordsListActivityLayoutBinding;
import com.velnemex.auslantutor_froyo.app.fragment.WordListFragment;
import com.velnemex.auslantutor_froyo.app.model.Word;
import com.velnemex.auslantutor_froyo.app.model.WordQuery;

import java.util.Objects;

import ridbc.auslan.tutor.keysigns.R;

/**
 * Activity that displays a list of words, such as the words of a category, the child words of a word
 * or the results of a search.
 */
public class WordListActivity extends AnalyticsActivity implements WordListFragment.WordSelectionListener
{
    private WordsListActivityLayoutBinding binding;

    @SuppressWarnings("nls")
    @Override
    protected void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);
        binding = WordsListActivityLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setWordTitle();
    }

    public void setWordTitle()
    {
        // fromIntentRequired means the launching intent must carry a query; when the query has no
        // title, the activity keeps its default title.
        WordQuery wordQuery = WordQuery.fromIntentRequired(getIntent());
        if (wordQuery.getQueryTitle().isPresent())
        {
            setTitle(wordQuery.getQueryTitle().get());
        }
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
    }

    @SuppressWarnings("nls")
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        return ActivityNavigator.navigator(this).onOptionsItemSelected(menuItem) || super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onWordSelected(Word word, boolean hasChildren)
    {
        analytics().sendEvent("WordSelected", word.getText());
        // hasChildren is supplied by the list fragment. A word with sub-words opens a list of
        // those children, and a word without them opens its resources directly.
        if (hasChildren)
        {
            ActivityNavigator.navigator(this).startChildWordListActivity(word);
        }
        else
        {
            ActivityNavigator.navigator(this).startWordResourcesActivity(word);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.common_activity_actions, menu);
        ActivityNavigator.navigator(this).configureSearchView(menu);
        return true;
    }
}
