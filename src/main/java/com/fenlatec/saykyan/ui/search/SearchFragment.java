/*
 * Runs the search screen. It inflates a suggestion list and an OmegaSearchView, attaches listener
 * objects that hold a reference to this fragment, and installs its own toolbar as the action bar
 * with a menu that leads to favourites and history. Tapping a suggestion opens drug detail for its
 * id, while a suggestion's action copies its title into the search box. The query is saved under
 * SEARCH_TEXT_KEY in onStop and put back in onResume when the box is empty. A voice result is fed
 * in as if the search key had been pressed.
 */
package com.fenlatec.saykyan.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlatec.historyandfavorite.dao.HistoryAndFavoriteDatabase;
import com.fenlatec.omegasearchview.OmegaSearchView;
import com.fenlatec.saykyan.R;

import app.ui.items.Item;
import app.ui.items.SelectableItem;
import app.ui.items.SelectableItemImpl;
import app.ui.items.TitledItem;
import app.ui.toolbar.ToolbarFragment;
import app.search.ui.NoOpClickListener;
import app.search.ui.SearchCloseListener;
import app.search.ui.SearchFragmentCallbacks;
import app.search.ui.SearchQueryListener;
import app.search.ui.SearchScrollListener;
import app.search.adapter.SuggestionAdapter;
import app.shared.util.FragmentSetup;
import app.model.History;
import app.search.animation.FragmentHolder;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;
import java.util.List;

public final class SearchFragment
    extends ToolbarFragment {

    public static final int DEFAULT_VALUE;

    public final long searchDelayMs = 250;
    public RecyclerView mRecyclerView;

    public SuggestionAdapter mSearchSuggestionsAdapter;

    public OmegaSearchView omegaSearchView;

    /**
     * Starts at 15 and is replaced in onResume by the key_max_suggestion preference.
     */
    public int maxSuggestions = 15;

    public final SuggestionAdapter.SuggestionListener suggestionClickListener = new SuggestionAdapter.SuggestionListener() {
        @Override
        public void onSuggestionClick(Item suggestionItem, int position) {

            // Heading rows such as the TitledItem built in loadRecentSearches are not
            // SelectableItem, so taps on them do nothing.
            if (suggestionItem instanceof SelectableItem) {

                final SelectableItem suggestionViewItem = (SelectableItem) suggestionItem;

                final Bundle args = new Bundle();

                final int referenceId = suggestionViewItem.getId();

                args.putInt("reference_id", referenceId);

                // navController is set in onActivityCreated, which must run before any suggestion
                // can be tapped.
                navController.navigate(R.id.navigation_drug_detail, args, null);
            }
        }

        @Override
        public void onSuggestionAction(Item suggestionItem, int position) {

            if (suggestionItem instanceof SelectableItem) {

                final SelectableItem suggestionViewItem = (SelectableItem) suggestionItem;
                final String title = suggestionViewItem.getTitle();
                // getSearchView is needed here because, inside the anonymous listener, the plain
                // field name would not refer to the fragment.
                getSearchView(SearchFragment.this).setInputQuery(title);
            }
        }
    };


    /**
     * Rebuilds the suggestion list from stored history, passing 10 to getHistoryList. For example,
     * three history rows produce four items: the recent_search heading followed by three
     * selectable rows. With no rows, no heading is added and the adapter receives an empty list,
     * which clears it. mSearchSuggestionsAdapter must already exist, so this only works after
     * onCreateView has run.
     */
    public static final void loadRecentSearches(final SearchFragment searchFragment) {

        final Context context = searchFragment.getContext();
        final List<History> historyList = HistoryAndFavoriteDatabase.getInstance(context)
            .historyDao()
            .getHistoryList(10);

        final ArrayList<Item> list = new ArrayList<>();

        final int size = historyList.size();

        // The heading is added only when there is at least one entry, so an empty history shows no
        // bare title.
        if (size > 0) {

            final String prompt = context.getString(R.string.recent_search);
            final TitledItem value = new TitledItem(prompt);
            list.add(value);
        }

        for (History history : historyList) {

            final SelectableItem selectableItem =
                new SelectableItemImpl(history.referenceId, history.word, true);

            list.add(selectableItem);
        }

        final SuggestionAdapter suggestionsAdapter = searchFragment.mSearchSuggestionsAdapter;

        suggestionsAdapter.setItems(list);
    }

    /**
     * Stays null until onActivityCreated, so the listener and menu code that use it rely on that
     * callback having run first.
     */
    public NavController navController;

    // Looks up the navigation controller for this fragment.
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        final NavController navController = NavHostFragment.findNavController(this);
        this.navController = navController;
    }

    // Puts the first speech recognition result into the search box and submits it.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Kept in a local variable so every use below refers to the same view instance.
        final OmegaSearchView omegaSearchView = this.omegaSearchView;
        // The request code has to match the one used to launch voice recognition.
        if (requestCode == OmegaSearchView.VOICE_REQUEST_CODE) {

            // A cancelled or failed recognition is ignored.
            if (resultCode == Activity.RESULT_OK && data != null) {

                final List<String> results = data.getStringArrayListExtra(
                    RecognizerIntent.EXTRA_RESULTS);

                // Both a missing extra and an empty list leave the search box unchanged.
                if (results != null && results.size() > 0) {

                    // DEFAULT_VALUE is 0, so only the first recognition candidate is used and the
                    // others are dropped.
                    final String query = results.get(DEFAULT_VALUE);

                    omegaSearchView.setInputQuery(query);
                    // Sending IME_ACTION_SEARCH below makes the call look like the
                    // keyboard's search key was pressed.

                    // Builds a key-up event for the search key, to be sent
                    // along with the editor action.
                    final KeyEvent searchKeyUp =
                        new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SEARCH);
                    // With no editor-action listener set, the query is placed in the box but not
                    // submitted.
                    if(omegaSearchView.mOnEditorActionListener != null) {
                        omegaSearchView.mOnEditorActionListener.onEditorAction(omegaSearchView.searchInput, EditorInfo.IME_ACTION_SEARCH, searchKeyUp);
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle extras) {

        // The view is not attached here because the fragment manager adds the returned root to the
        // container itself.
        boolean attachToRoot = false;
        final int searchFragmentId = R.layout.fragment_search;
        View mRootView = inflater.inflate(searchFragmentId, container, attachToRoot);

        final int recyclerViewId = R.id.recycler_view;
        final View recyclerView = mRootView.findViewById(recyclerViewId);
        this.mRecyclerView = (RecyclerView) recyclerView;
        // A fixed size lets the list skip relayout of itself when items change.
        boolean hasFixedLayoutSize = true;
        mRecyclerView.setHasFixedSize(hasFixedLayoutSize);

        // Keeps up to 20 off-screen rows ready to show again without rebinding.
        mRecyclerView.setItemViewCacheSize(20);

        // A new pool means this list does not share recycled views with any other list.
        mRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        this.mSearchSuggestionsAdapter =
            new SuggestionAdapter(
                requireContext(),
                new ArrayList<>(),
                suggestionClickListener
            );

        boolean isSupported = true;
        // RecyclerView throws if stable ids are turned on after an adapter gains observers, so
        // this has to come before setAdapter below.
        mSearchSuggestionsAdapter.setHasStableIds(isSupported);

        final RecyclerView mRecyclerView = this.mRecyclerView;
        final SuggestionAdapter mSearchSuggestionsAdapter = this.mSearchSuggestionsAdapter;
        mRecyclerView.setAdapter(mSearchSuggestionsAdapter);


        final int searchViewId = R.id.search_view;
        final View searchView = mRootView.findViewById(searchViewId);
        this.omegaSearchView = (OmegaSearchView) searchView;

        // The listener objects from here on receive the fragment itself, so they see its fields as
        // they are when each event fires.
        final SearchQueryListener searchQueryListener = new SearchQueryListener(this);

        omegaSearchView.setOnSearchQueryChangeListener(searchQueryListener);

        omegaSearchView.setOnSearchConfirmedListener(SearchCloseListener.INSTANCE);

        final SearchFragmentCallbacks searchFragmentCallbacks =
            new SearchFragmentCallbacks(this);

        omegaSearchView.setmSearchTextViewOnFocusChangeListener(searchFragmentCallbacks);

        omegaSearchView.setOnClearInputBtnClickListener(NoOpClickListener.NO_OP);

        // Voice results return through onActivityResult, which acts only when the request code
        // equals OmegaSearchView.VOICE_REQUEST_CODE.
        omegaSearchView.setVoiceRecognitionDelegate(new FragmentHolder(this));

        final SearchScrollListener searchScrollListener = new SearchScrollListener(this);

        mRecyclerView.addOnScrollListener(searchScrollListener);

        return mRootView;
    }

    // Nothing to do here beyond the base bookkeeping.
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final int itemId = item.getItemId();

        // Only the favourites and history items navigate. Any other id returns false right away,
        // and the navigating branches also fall through to return false.
        switch (itemId) {

            case R.id.menu_item_favourites: {

                navController.navigate(
                    R.id.navigation_favourites,
                    null,
                    null
                );
                break;
            }

            case R.id.menu_item_history: {

                navController.navigate(
                    R.id.navigation_history,
                    null,
                    null
                );
                break;
            }

            default: {
                return false;
            }
        }

        return false;
    }

    // Restores the saved query and reads the suggestion limit.
    @Override
    public void onResume() {

        super.onResume();

        final Context context = requireContext();
        PreferenceManager.getDefaultSharedPreferences(context);

        // On a first run the key is absent and the empty default is used.
        String searchText = FragmentSetup.getSetting(context,"SEARCH_TEXT_KEY","");

        final OmegaSearchView omegaSearchView = this.omegaSearchView;

        // Restoring only into an empty box keeps any text the view still holds after a pause from
        // being overwritten by the saved copy.
        if (omegaSearchView.isInputQueryEmpty()) {

            omegaSearchView.setInputQuery(searchText);
        }

        //Load settings
        final Context requireContext = requireContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireContext);

        final String max_suggestion = preferences.getString("key_max_suggestion", "15");
        // A stored value that is not plain integer text makes parseInt throw
        // NumberFormatException. An absent key yields 15.
        maxSuggestions = Integer.parseInt(max_suggestion);
    }

    // Saves the current query.
    @Override
    public void onStop() {

        final Context context = requireContext();
        PreferenceManager.getDefaultSharedPreferences(context);

        final OmegaSearchView omegaSearchView = this.omegaSearchView;

        // Whatever is in the box, including an empty query, overwrites the previous saved text.
        final String inputQuery = omegaSearchView.getInputQuery();
        final String searchTextKey = "SEARCH_TEXT_KEY";
        // Written on stop so that onResume can put the query back the next time the screen resumes.
        FragmentSetup.putSetting(context,searchTextKey, inputQuery);

        // The query is saved before calling super, while the view is still in place.
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Lets this fragment contribute to the options menu.
        setHasOptionsMenu(true);

        final int toolbarId = R.id.toolbar;
        final View toolbarView = view.findViewById(toolbarId);

        final Toolbar myToolbar = (Toolbar) toolbarView;

        // The toolbar title comes from the app_name_myanmar string, not from the activity label.
        final String string = getString(R.string.app_name_myanmar);

        myToolbar.setTitle(string);

        // getActivity is null once the fragment is detached, which the check guards. A host that
        // is not an AppCompatActivity would fail this cast.
        final AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        if (appCompatActivity != null) {

            // Installs the toolbar as the activity's action bar.
            appCompatActivity.getDelegate().setSupportActionBar(myToolbar);
            // Invalidating makes the activity rebuild its menu, so onCreateOptionsMenu inflates
            // search_manage_menu into the newly installed toolbar.
            appCompatActivity.invalidateOptionsMenu();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        final int menuId = R.menu.search_manage_menu;
        // Without inflating search_manage_menu here, the menu items handled in
        // onOptionsItemSelected would never appear.
        inflater.inflate(menuId, menu);
    }

    /**
     * Static accessor used by the suggestion listener. It returns null until onCreateView has
     * assigned the view.
     */
    public static final OmegaSearchView getSearchView(SearchFragment mSearchFragment) {
        OmegaSearchView omegaSearchView = mSearchFragment.omegaSearchView;
        return omegaSearchView;
    }

    static {
        // Zero is used as the index of the first speech result in onActivityResult.
        DEFAULT_VALUE = 0;
    }


}
