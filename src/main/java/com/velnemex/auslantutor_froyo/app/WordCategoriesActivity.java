/*
 * Hosts the word category screen. onCreate inflates the view-binding layout and enables the action
 * bar home button, and the options menu gets the shared search actions. A category chosen through
 * the list fragment's callback is logged to analytics and then opened as a word list by
 * ActivityNavigator.
 */
package com.velnemex.auslantutor_froyo.app;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.velnemex.auslantutor_froyo.app.databinding.WordCategoriesActivityLayoutBinding;
import com.velnemex.auslantutor_froyo.app.fragment.WordCategoriesListFragment;
import com.velnemex.auslantutor_froyo.app.model.Category;

import java.util.Objects;

import ridbc.auslan.tutor.keysigns.R;

public class WordCategoriesActivity extends AnalyticsActivity implements WordCategoriesListFragment.CategorySelectionListener
{
    private WordCategoriesActivityLayoutBinding binding;

    @Override
    protected void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);
        binding = WordCategoriesActivityLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        enableHomeButton();
    }

    public void enableHomeButton()
    {
        // requireNonNull throws immediately if the theme gives this activity no action bar, rather
        // than failing later with a bare null dereference.
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        // The navigator sees each menu item first; only when it returns false does the default
        // activity handling run.
        return ActivityNavigator.navigator(this).onOptionsItemSelected(menuItem) || super.onOptionsItemSelected(menuItem);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.common_activity_actions, menu);
        // Called after the common menu is inflated, so the search item it configures already
        // exists in the menu.
        ActivityNavigator.navigator(this).configureSearchView(menu);
        return true;
    }

    @Override
    public void onCategorySelected(Category category)
    {
        analytics().sendEvent("WordCategorySelected", category.getText());
        ActivityNavigator.navigator(this).startCategoryWordListActivity(category);
    }
}
