package com.velnemex.auslantutor_froyo.app;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;

import com.velnemex.auslantutor_froyo.app.model.Identifier;
import com.velnemex.auslantutor_froyo.app.model.Word;

/**
 * Bounces back any external searches into the application's native API.
 */
public class SearchableActivity extends AnalyticsActivity
{
    /**
     * Only search and view intents are handled; any other action leaves this activity open without
     * navigating.
     */
    @Override
    public void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);
        Intent intent = getIntent();
        if (Intent.ACTION_SEARCH.equals(intent.getAction()))
        {
            String query = intent.getStringExtra(SearchManager.QUERY);
            analytics().sendEvent("SearchPerformed", query);
            ActivityNavigator.navigator(this).startSearchResultWordListActivity(query);
            // Finishing drops this pass-through screen, so Back skips it and returns to where the
            // search started.
            finish();
        }
        else if (Intent.ACTION_VIEW.equals(intent.getAction()))
        {
            // A selected suggestion carries the word id as data and its text as extra data
            Word word = new Word(Identifier.id(intent.getDataString()), intent.getStringExtra(SearchManager.EXTRA_DATA_KEY));
            analytics().sendEvent("SearchSuggestionSelected", word.getText());
            ActivityNavigator.navigator(this).startWordResourcesActivity(word);
            finish();
        }
    }
}
