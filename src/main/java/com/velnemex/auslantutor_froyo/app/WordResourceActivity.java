/*
 * Lists the resources of one word and takes its title from the WordQuery in the launching intent.
 * When a resource is picked, the layout decides how it is shown. If the layout has a resource view
 * container, the matching viewer fragment is placed in it beside the list; otherwise a separate
 * viewer activity is started. Each route sends its own analytics event.
 */
package com.velnemex.auslantutor_froyo.app;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.velnemex.auslantutor_froyo.app.databinding.WordResourceActivityLayoutBinding;
import com.velnemex.auslantutor_froyo.app.fragment.WordResourceListFragment;
import com.velnemex.auslantutor_froyo.app.model.WordQuery;
import com.velnemex.auslantutor_froyo.app.model.WordResource;

import java.util.Objects;

import ridbc.auslan.tutor.keysigns.R;

/**
 * Activity that displays a list of word resources.
 */
public class WordResourceActivity extends AnalyticsActivity implements WordResourceListFragment.WordResourceSelectionListener
{
    private WordResourceActivityLayoutBinding binding;

    /**
     * Null when the inflated layout lacks that container; onWordResourceSelected tests it to
     * choose between showing the resource in a frame and opening a new activity.
     */
    View resourceViewFragmentContainer;

    @Override
    protected void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);
        binding = WordResourceActivityLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        resourceViewFragmentContainer = binding.resourceViewFragmentContainer;
        setTitle();
    }

    public void setTitle()
    {
        // The query must carry a title here, because get() on an absent title throws, whereas
        // WordListActivity tolerates a missing one.
        setTitle(WordQuery.fromIntentRequired(getIntent()).getQueryTitle().get());
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        return ActivityNavigator.navigator(this).onOptionsItemSelected(menuItem) || super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.common_activity_actions, menu);
        ActivityNavigator.navigator(this).configureSearchView(menu);
        return true;
    }

    @Override
    public void onWordResourceSelected(WordResource wordResource)
    {
        if (resourceViewFragmentContainer != null)
        {
            analytics().sendEvent("RenderMediaInFrame");
            // A new manager is made for each selection. It passes this activity's intent extras
            // plus the media uri to the fragment and replaces whatever viewer the container
            // already holds.
            new WordResourceViewFragmentManager(getSupportFragmentManager(), this, getIntent(), R.id.resource_view_fragment_container).addViewFragmentForResource(wordResource);
        }
        else
        {
            analytics().sendEvent("RenderMediaInNewActivity");
            ActivityNavigator.navigator(this).startWordResourceViewActivity(wordResource);
        }
    }
}
