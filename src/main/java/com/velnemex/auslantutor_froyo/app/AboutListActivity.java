/*
 * Shows an about menu: a version line built from string resources, then five topic entries that
 * each open AboutResourceViewActivity with a title, an HTML asset path and an image scaling mode.
 * List positions drive both what is shown and where a tap leads, so the order of labels in
 * initialiseMainListView must match the position checks in listViewItemClicked. The action bar
 * menu, the search view and the Up button are handed to ActivityNavigator, and AnalyticsActivity
 * reports start and stop.
 */
package com.velnemex.auslantutor_froyo.app;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;

import com.velnemex.auslantutor_froyo.app.databinding.ActivityMainBinding;
import com.velnemex.auslantutor_froyo.app.fragment.MainListAdapter;
import com.velnemex.auslantutor_froyo.app.model.AboutResource;
import com.google.common.collect.Lists;

import java.util.Objects;

import ridbc.auslan.tutor.keysigns.R;

public class AboutListActivity extends AnalyticsActivity {
    private ActivityMainBinding binding;

    ListView mainListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMainBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // The layout is shared with MainActivity through ActivityMainBinding; only the adapter
        // contents differ between the two screens.
        mainListView = binding.homeListview;
        mainListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listViewItemClicked(position);
            }
        });

        initialiseMainListView();
    }

    public void initialiseMainListView() {
        // Position 0 is the version line, e.g. name "X", version "1.2" and code "12" give "X 1.2
        // (build 12)"; positions 1 to 5 are the topics handled in listViewItemClicked.
        MainListAdapter mainListAdapter = new MainListAdapter(this,
                android.R.layout.simple_list_item_1,
                Lists.newArrayList(String.format("%s %s (build %s)", getString(R.string.app_name),
                                getString(R.string.app_versionName), getString(R.string.app_versionCode)),
                        "About NextSense",
                        "About Auslan",
                        "Instructions",
                        "Donations",
                        "Credit"));

        mainListView.setAdapter(mainListAdapter);

        ActionBar supportActionBar = getSupportActionBar();
        // Throws NullPointerException here if the theme provides no action bar, rather than
        // failing on the call below.
        Objects.requireNonNull(supportActionBar);
        // Enables the home button whose android.R.id.home selection
        // ActivityNavigator.onOptionsItemSelected handles by navigating up.
        supportActionBar.setHomeButtonEnabled(true);
    }

    /**
     * Position 0, the version line, and any position above 5 match no branch, so tapping them does
     * nothing.
     */
    public void listViewItemClicked (int pos) {
        if (pos == 1) {
            ActivityNavigator.navigator(this).startAboutViewActivity(new AboutResource(
                    "About NextSense",
                    "html/about_ridbc.html",
                    AboutResource.ImageScaling.NONE));
        } else if (pos == 2) {
            ActivityNavigator.navigator(this).startAboutViewActivity(new AboutResource(
                    "About Auslan",
                    "html/about_auslan.html",
                    AboutResource.ImageScaling.NONE));
        } else if (pos == 3) {
            ActivityNavigator.navigator(this).startAboutViewActivity(new AboutResource(
                    "Instructions",
                    "html/instructions.html",
                    AboutResource.ImageScaling.SHRINK_TO_FIT));
        } else if (pos == 4) {
            ActivityNavigator.navigator(this).startAboutViewActivity(new AboutResource(
                    "Donate",
                    "html/donate.html",
                    AboutResource.ImageScaling.NONE));
        } else if (pos == 5) {
            ActivityNavigator.navigator(this).startAboutViewActivity(new AboutResource(
                    "Credits",
                    "html/credits.html",
                    AboutResource.ImageScaling.NONE));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The navigator returns false for items it does not handle, letting the superclass deal
        // with them.
        return ActivityNavigator.navigator(this).onOptionsItemSelected(item) ||
                super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.common_activity_actions, menu);
        // Must follow the inflate, since it looks up the action_search item in the menu just
        // inflated.
        ActivityNavigator.navigator(this).configureSearchView(menu);
        return true;
    }
}
