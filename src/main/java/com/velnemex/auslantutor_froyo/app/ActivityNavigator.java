/*
 * Centralises how each screen of the app is started from a given activity. Each call to navigator
 * wraps the current activity in a new instance that holds nothing else; the start methods build an
 * explicit Intent, attach what the target needs and call startActivity on that activity. Word list
 * and resource screens receive a WordQuery built from a content URI from QueryUris plus, where
 * known, a title text, while the viewers receive the resource itself. onOptionsItemSelected and
 * configureSearchView serve the shared action bar menu that the activities inflate from
 * common_activity_actions.
 */
package com.velnemex.auslantutor_froyo.app;

import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SearchView;

import androidx.core.app.NavUtils;

import com.velnemex.auslantutor_froyo.app.db.QueryUris;
import com.velnemex.auslantutor_froyo.app.model.AboutResource;
import com.velnemex.auslantutor_froyo.app.model.Category;
import com.velnemex.auslantutor_froyo.app.model.Word;
import com.velnemex.auslantutor_froyo.app.model.WordQuery;
import com.velnemex.auslantutor_froyo.app.model.WordResource;
import com.google.common.base.Preconditions;

import ridbc.auslan.tutor.keysigns.R;

/**
 * Encapsulates knowledge about how to start each activity.
 */
public class ActivityNavigator {
    /**
     * The only state; every Intent is created from it and every screen is started through it, so
     * the new activity opens in the same task.
     */
    private final Activity currentActivity;

    /**
     * A fresh instance per call costs little, since nothing is kept between calls.
     */
    public static ActivityNavigator navigator(Activity currentActivity) {
        return new ActivityNavigator(currentActivity);
    }

    private ActivityNavigator(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public void startWordCategoriesActivity() {
        Intent intent = new Intent(currentActivity, WordCategoriesActivity.class);
        currentActivity.startActivity(intent);
    }

    public void startChildWordListActivity(Word word) {
        Intent intent = new Intent(currentActivity, WordListActivity.class);
        Uri uri = QueryUris.childWordListUri(currentActivity, word.getId());
        // The word's id selects the child words, and its text travels with the query.
        new WordQuery(uri, word.getText()).addToIntent(intent);
        currentActivity.startActivity(intent);
    }

    public void startCategoryWordListActivity(Category category) {
        Intent intent = new Intent(currentActivity, WordListActivity.class);
        Uri uri = QueryUris.categoryWordListUri(currentActivity, category.getId());
        new WordQuery(uri, category.getText()).addToIntent(intent);
        currentActivity.startActivity(intent);
    }

    public void startRootWordListActivity() {
        Intent intent = new Intent(currentActivity, WordListActivity.class);
        Uri uri = QueryUris.rootWordListUri(currentActivity);
        // No text is given here or for search results, unlike the child and category lists.
        new WordQuery(uri).addToIntent(intent);
        currentActivity.startActivity(intent);
    }

    public void startSearchResultWordListActivity(String query) {
        Intent intent = new Intent(currentActivity, WordListActivity.class);
        // The raw query string goes to QueryUris to form the search URI.
        Uri uri = QueryUris.wordSearchUri(currentActivity, query);
        new WordQuery(uri).addToIntent(intent);
        currentActivity.startActivity(intent);
    }

    public void startWordResourcesActivity(Word word) {
        Intent intent = new Intent(currentActivity, WordResourceActivity.class);
        Uri uri = QueryUris.wordResourceListUri(currentActivity, word.getId());
        new WordQuery(uri, word.getText()).addToIntent(intent);
        currentActivity.startActivity(intent);
    }

    public void startAlphabetResourcesActivity() {
        Intent intent = new Intent(currentActivity, WordResourceActivity.class);
        Uri uri = QueryUris.alphabetResourcesQueryUri(currentActivity);
        // The text comes from a string resource, as there is no word or category to take it from.
        new WordQuery(uri, currentActivity.getText(R.string.title_activity_alphabet_list))
                .addToIntent(intent);
        currentActivity.startActivity(intent);
    }

    public void startNumbersResourcesActivity() {
        Intent intent = new Intent(currentActivity, WordResourceActivity.class);
        Uri uri = QueryUris.numberResourcesQueryUri(currentActivity);
        new WordQuery(uri, currentActivity.getText(R.string.title_activity_numbers_list))
                .addToIntent(intent);
        currentActivity.startActivity(intent);
    }

    public void startWordResourceViewActivity(WordResource resource) {
        Intent intent = new Intent(currentActivity, WordResourceViewActivity.class);
        // The resource attaches its own data to the intent, so this method needs no knowledge of
        // its fields.
        resource.addTo(intent);
        currentActivity.startActivity(intent);
    }

    public void startAboutListActivity() {
        Intent intent = new Intent(currentActivity, AboutListActivity.class);
        currentActivity.startActivity(intent);
    }

    public void startAboutViewActivity(AboutResource resource) {
        Intent intent = new Intent(currentActivity, AboutResourceViewActivity.class);
        resource.addTo(intent);
        currentActivity.startActivity(intent);
    }

    /**
     * Returns true when the item was handled and false otherwise, so the caller can fall back to
     * the superclass; it is package-private, so only activities in this package use it.
     */
    boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if ( id == android.R.id.home) {
            // Respond to the action bar's Up/Home button
            NavUtils.navigateUpFromSameTask(currentActivity);
            return true;
        } else if (id == R.id.action_words) {
            startRootWordListActivity();
            return true;
        } else if (id == R.id.action_categories) {
            startWordCategoriesActivity();
            return true;
        } else if (id == R.id.action_alphabet) {
            startAlphabetResourcesActivity();
            return true;
        } else if (id == R.id.action_numbers) {
            startNumbersResourcesActivity();
            return true;
        } else if (id == R.id.action_search) {
            // Starts the activity's search request rather than opening a screen directly.
            currentActivity.onSearchRequested();
            return true;
        } else if (id == R.id.action_about) {
            startAboutListActivity();
            return true;
        }
        return false;
    }

    /**
     * Must be called after common_activity_actions is inflated into menu: findItem returns null
     * otherwise, and the item's action view must be a platform SearchView for the cast to succeed.
     */
    void configureSearchView(Menu menu) {
        SearchManager searchManager = (SearchManager) currentActivity.getSystemService(Context.SEARCH_SERVICE);
        MenuItem menuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) menuItem.getActionView();
        ComponentName searchableActivity = new ComponentName(currentActivity.getPackageName(), SearchableActivity.class.getName());
        // The searchable configuration is looked up for SearchableActivity, not the current
        // activity, so queries from any screen are sent there.
        SearchableInfo searchableInfo = searchManager.getSearchableInfo(searchableActivity);
        // getSearchableInfo returns null when that component has no searchable metadata; this
        // throws IllegalStateException naming the component instead of failing later.
        Preconditions.checkState(searchableInfo != null, "searchableInfo is null for " + searchableActivity);
        searchView.setSearchableInfo(searchableInfo);
        // Shows the search field expanded instead of collapsed to an icon.
        searchView.setIconifiedByDefault(false);
    }
}
