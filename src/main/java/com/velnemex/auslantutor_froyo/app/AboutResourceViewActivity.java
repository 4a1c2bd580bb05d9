/*
 * Builds one about page from the AboutResource carried in the starting intent. The resource sets
 * the window title, and the whole extras bundle becomes the arguments of an AboutViewFragment
 * placed in the fragment container. Menu creation and item handling go to ActivityNavigator first,
 * and this activity's own handling is only a fallback.
 */
package com.velnemex.auslantutor_froyo.app;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.velnemex.auslantutor_froyo.app.databinding.WordResourceViewActivityLayoutBinding;
import com.velnemex.auslantutor_froyo.app.fragment.AboutViewFragment;
import com.velnemex.auslantutor_froyo.app.model.AboutResource;

import java.util.Objects;

import ridbc.auslan.tutor.keysigns.R;

/**
 * Shows one about page. The intent's extras, which hold the AboutResource, become the arguments of
 * its AboutViewFragment.
 */
public class AboutResourceViewActivity extends AnalyticsActivity
{
    @Override
    protected void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);
        setContentView(WordResourceViewActivityLayoutBinding.inflate(getLayoutInflater()).getRoot());
        // The intent must carry the resource under the class's name, as AboutResource.addTo stores
        // it; without it the cast yields null and getTitle throws.
        AboutResource aboutResource = (AboutResource) getIntent().getSerializableExtra(AboutResource.class.getName());
        setTitle(aboutResource.getTitle());

        AboutViewFragment fragment = new AboutViewFragment();
        // Handing over every extra lets the fragment read the same resource key from its
        // arguments.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        // requireNonNull makes a theme without an action bar fail here at once.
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
        // Items the navigator handles stop here; any other item falls through to the default
        // handling.
        return ActivityNavigator.navigator(this).onOptionsItemSelected(menuItem) || super.onOptionsItemSelected(menuItem);
    }
}
