/*
 * Base screen for a favorites list: it gets a FavoritesViewModel, shows its items in a
 * RecyclerView through a WordAdapter, and offers sort, search and edit actions in its toolbar
 * menu. Subclasses supply the sort order, the empty-state image, item clicks and how a chosen
 * order is applied. Lifecycle order matters: onCreateView creates viewModel, onViewCreated creates
 * adapter and progressView, and onActivityCreated then attaches a FavoritesObserver that uses all
 * three. The edit action starts an action mode whose delete items open confirmation dialogs
 * answered by DeleteConfirmListener and DeleteAllConfirmListener.
 */
package app.history.menu;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlatec.progressretryemptyview.ProgressRetryEmptyView;
import com.fenlatec.saykyan.R;

import app.selection.SelectableItem;
import app.ui.sort.SortOrder;
import app.ui.sort.SortPopupMenu;
import app.viewmodel.FavoritesViewModel;
import app.words.WordAdapter;

import app.shared.util.FragmentSetup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

public abstract class FavoriteListFragment extends Fragment {
    /**
     * The three menu items are set in onCreateOptionsMenu and stay null until the menu has been
     * created.
     */
    public MenuItem sortMenuItem;
    public MenuItem searchMenuItem;
    public MenuItem editMenuItem;
    public SearchView searchView;
    /**
     * Null until onViewCreated, which is why the menu, search and action-mode handlers check it
     * first.
     */
    public WordAdapter adapter;
    public ProgressRetryEmptyView progressView;
    public FavoritesViewModel viewModel;
    public RecyclerView recyclerView;

    /**
     * Forwards each item click from the adapter to the subclass's onItemClick.
     */
    public final WordAdapter.OnWordClickListener selectionListener = this::onItemClick;

    public final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        // The status bar color found when the mode opens, kept so onDestroyActionMode can restore
        // it.
        public int statusBarColor;

        @SuppressWarnings("deprecation")
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Inflates the edit menu, saves the current status bar color, then tints the bar;
            // returning true lets the mode start.
            requireActivity().getMenuInflater().inflate(R.menu.favorite_manage_edit_action_bar_menu, menu);
            statusBarColor = requireActivity().getWindow().getStatusBarColor();
            requireActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_color));
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Called after creation and on each invalidate; it switches the adapter to edit mode,
            // and returning false reports that the menu was not changed.
            if (adapter != null) {
                adapter.setEditMode(true);
            }
            return false;
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Restores the saved color and leaves edit mode; this also runs when
            // DeleteAllConfirmListener finishes the mode.
            requireActivity().getWindow()
                    .setStatusBarColor(statusBarColor);
            if (adapter != null) {
                adapter.setEditMode(false);
            }
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // The screen title is inserted into the formatted dialog titles.
            String title = getString(R.string.title_favorites);
            int itemID = item.getItemId();

            // Delete keeps the action mode open, so DeleteConfirmListener gets only the fragment,
            // while delete-all passes the mode so its listener can finish it.
            if (itemID == R.id.menu_item_favorite_action_delete) {
                MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(requireContext());
                dialog.setTitle(getString(R.string.title_delete, title));
                dialog.setMessage(getString(R.string.msg_delete_confirmation));
                dialog.setNegativeButton(getString(R.string.action_confirm_no), DismissClickListener.INSTANCE);
                dialog.setPositiveButton(getString(R.string.action_confirm_yes), new DeleteConfirmListener(FavoriteListFragment.this));
                dialog.show();
            } else if (itemID == R.id.menu_item_favorite_action_delete_all) {
                MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(requireContext());
                dialog.setTitle(getString(R.string.title_delete_all, title));
                dialog.setMessage(getString(R.string.msg_delete_all_confirmation));
                dialog.setNegativeButton(getString(R.string.action_confirm_no), NoopClickListener.INSTANCE);
                dialog.setPositiveButton(getString(R.string.action_confirm_yes), new DeleteAllConfirmListener(FavoriteListFragment.this, mode));
                dialog.show();
            } else {
                // Any other item is reported as not handled.
                return false;
            }
            return true;
        }
    };

    public FavoriteListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(Bundle state) {
        // Runs after onCreateView, so viewModel exists; observing with the view lifecycle owner
        // stops updates once the view is destroyed, and the sort order is set after the observer
        // is attached.
        super.onActivityCreated(state);
        FavoritesObserver observer = new FavoritesObserver(this);
        viewModel.items.observe(getViewLifecycleOwner(), observer);
        viewModel.setSortOrder(getSortOrder());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoping to this fragment returns the same view model each time the view is recreated
        // while the fragment lives.
        viewModel = new ViewModelProvider(this).get(FavoritesViewModel.class);
        return inflater.inflate(R.layout.fragment_favorite, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home and every other item return false, so the activity can handle them too.
        if (item.getItemId() == android.R.id.home) {
            return false;
        } else if (item.getItemId() == R.id.menu_item_favorite_action_sort) {
            Activity context = requireActivity();
            // The popup opens only once the menu exists; it is anchored on the sort item's view
            // found in the activity, pre-checks the current order and sends the choice to
            // SortMenuClickListener.
            if (sortMenuItem != null) {
                SortPopupMenu popup = new SortPopupMenu(context, context.findViewById(R.id.menu_item_favorite_action_sort));
                popup.checkSortOrder(getSortOrder());

                popup.setOnMenuItemClickListener(new SortMenuClickListener(this));
                popup.show();
            }
        } else if (item.getItemId() == R.id.menu_item_favorite_action_edit) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) requireActivity();
            // Starts the action mode through the AppCompat delegate, which drives
            // actionModeCallback.
            appCompatActivity.getDelegate().startSupportActionMode(actionModeCallback);
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Enabling the options menu makes onCreateOptionsMenu run; the layout's toolbar becomes
        // the activity's action bar.
        setHasOptionsMenu(true);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        if (appCompatActivity != null) {
            appCompatActivity.setSupportActionBar(toolbar);
        }

        recyclerView = view.findViewById(R.id.recycler_view);
        // The list keeps up to 20 offscreen item views and uses its own recycled-view pool.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with an empty list until the observer fills it, and it uses stable
        // ids.
        adapter = new WordAdapter(requireContext(), new ArrayList<>(), selectionListener);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);

        progressView = view.findViewById(R.id.progress_retry_empty_view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentSetup.setUp(requireActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.favorite_manage_menu, menu);
        sortMenuItem = menu.findItem(R.id.menu_item_favorite_action_sort);
        searchMenuItem = menu.findItem(R.id.menu_item_favorite_action_search);
        editMenuItem = menu.findItem(R.id.menu_item_favorite_action_edit);

        // The search view takes the activity's searchable configuration, and both submit and each
        // text change filter the adapter, so the list narrows as the user types; the maximum width
        // lets it span the toolbar.
        SearchManager searchManager = (SearchManager) requireActivity().getSystemService(Context.SEARCH_SERVICE);
        if (searchMenuItem != null) {
            searchView = (SearchView) searchMenuItem.getActionView();
        }
        if (searchView != null && searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().getComponentName()));
            searchView.setQueryHint(getString(R.string.hint_favorite_search));
            searchView.setMaxWidth(Integer.MAX_VALUE);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    if (adapter != null) {
                        adapter.getFilter().filter(query);
                    }
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String query) {
                    if (adapter != null) {
                        adapter.getFilter().filter(query);
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

    }

    /**
     * Hooks each subclass supplies: the current order, the empty-state image resource, item clicks
     * and applying a chosen order.
     */
    public abstract SortOrder getSortOrder();
    public abstract int getEmptyImageRes();
    public abstract void onItemClick(SelectableItem selectableItem, int position);
    public abstract void applySortOrder(SortOrder sortOrder);
}
