/*
 * Home screen: lists five sections and opens each through ActivityNavigator by its list position,
 * sharing the action bar menu and search view with the other screens. On creation it also hands
 * the expansion-file check to MediaApkExpansionFiles and touches the upgrade nag check, and on
 * each resume it lets AppUpgradeNagPrefs decide whether to show its dialog.
 */
package com.velnemex.auslantutor_froyo.app;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.velnemex.auslantutor_froyo.app.databinding.ActivityMainBinding;
import com.velnemex.auslantutor_froyo.app.fragment.MainListAdapter;
import com.velnemex.auslantutor_froyo.app.media.MediaApkExpansionFiles;
import com.velnemex.auslantutor_froyo.app.util.AppUpgradeNagPrefs;
import com.google.common.collect.Lists;

import ridbc.auslan.tutor.keysigns.R;

public class MainActivity extends AnalyticsActivity {
    private ActivityMainBinding binding;

    ListView mainListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMainBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        mainListView = binding.homeListview;
        mainListView.setOnItemClickListener((parent, view, position, id) -> listViewItemClicked(position));

        // Runs before the list is set up, on every creation, including recreation after a
        // configuration change.
        MediaApkExpansionFiles.assertExpansionFilesExistAndStartDownloadIfNot(this);

        AppUpgradeNagPrefs.getPrefs(this).touchNagCheck();

        initialiseMainListView();
    }

    public void initialiseMainListView() {
        MainListAdapter mainListAdapter = new MainListAdapter(this,
                android.R.layout.simple_list_item_1,
                Lists.newArrayList("Words", "Alphabet", "Numbers", "Categories", "About"));
        mainListView.setAdapter(mainListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume rather than only on creation, so the decision is made again each
        // time the home screen returns to the foreground.
        AppUpgradeNagPrefs.getPrefs(this).maybeShowNagDialog();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.common_activity_actions, menu);
        ActivityNavigator.navigator(this).configureSearchView(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return ActivityNavigator.navigator(this).onOptionsItemSelected(item) ||
                super.onOptionsItemSelected(item);
    }

    /**
     * Positions outside 0 to 4 match no branch and are ignored.
     */
    public void listViewItemClicked (int pos) {
        if (pos == 0) {
            ActivityNavigator.navigator(this).startRootWordListActivity();
        } else if (pos == 1) {
            ActivityNavigator.navigator(this).startAlphabetResourcesActivity();
        } else if (pos == 2) {
            ActivityNavigator.navigator(this).startNumbersResourcesActivity();
        } else if (pos == 3) {
            ActivityNavigator.navigator(this).startWordCategoriesActivity();
        } else if (pos == 4) {
            ActivityNavigator.navigator(this).startAboutListActivity();
        }
    }
}
