/*
 * Displays a single word resource read from the launching intent's extras and uses its name as the
 * title. If the layout has a fragment container, WordResourceViewFragmentManager fills it with the
 * viewer fragment for the resource's media type. The menu carries the same search actions as the
 * other screens.
 */
package com.velnemex.auslantutor_froyo.app;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.velnemex.auslantutor_froyo.app.databinding.WordResourceViewActivityLayoutBinding;
import com.velnemex.auslantutor_froyo.app.model.WordResource;

import java.util.Objects;

import ridbc.auslan.tutor.keysigns.R;

/**
 * Activity that will render a resource from fragment, rendering the appropriate resource type appropriately.
 */
public class WordResourceViewActivity extends AnalyticsActivity
{
    private WordResourceViewActivityLayoutBinding binding;
    /**
     * Null when the layout has no fragment_container view, in which case configureView adds no
     * viewer fragment and only the title is set.
     */
    View fragmentContainer;

    @Override
    protected void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);
        binding = WordResourceViewActivityLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        fragmentContainer = binding.fragmentContainer;
        configureView();
    }

    public void configureView()
    {
        // Reads the resource the caller placed in the extras. The same intent is then handed to
        // the manager, so the viewer fragment receives these extras as its arguments.
        WordResource wordResource = WordResource.extractFrom(getIntent().getExtras());
        setTitle(wordResource.getName());
        if (fragmentContainer != null)
        {
            new WordResourceViewFragmentManager(getSupportFragmentManager(), this, getIntent(), R.id.fragment_container).addViewFragmentForResource(wordResource);
        }
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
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
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        return ActivityNavigator.navigator(this).onOptionsItemSelected(menuItem) || super.onOptionsItemSelected(menuItem);
    }
}
