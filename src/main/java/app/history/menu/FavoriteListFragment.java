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

import common.FragmentSetup;

import f.b.c.j_2;
import f.b.h.a;
import f.r.b0;
import f.x.b.c_2;

import java.util.ArrayList;

/**
 * The base screen for a favorites list, covering search, sorting and a multi-select edit mode.
 * Subclasses supply the sort order, the empty-state image, selection handling and how the sort is
 * applied.
 */
public abstract class FavoriteListFragment extends Fragment {
    public MenuItem sortMenuItem;
    public MenuItem searchMenuItem;
    public MenuItem editMenuItem;
    public SearchView searchView;
    public WordAdapter adapter;
    public ProgressRetryEmptyView progressView;
    public FavoritesViewModel viewModel;
    public RecyclerView recyclerView;

    public final WordAdapter.OnWordClickListener selectionListener = this::onItemChecked;

    /**
     * Action mode for editing. It tints the status bar while active, puts the adapter in edit
     * mode, and offers delete and delete-all.
     */
    public final a.a_2 actionModeCallback = new a.a_2() {
        public int statusBarColor;

        @SuppressWarnings("deprecation")
        @Override
        public boolean d(a mode, Menu menu) {
            v0().getMenuInflater().inflate(R.menu.favorite_manage_edit_action_bar_menu, menu);
            // The current status bar colour is saved so it can be restored when the action mode
            // ends.
            statusBarColor = v0().getWindow().getStatusBarColor();
            v0().getWindow().setStatusBarColor(y().getColor(R.color.status_bar_color));
            return true;
        }

        @Override
        public boolean a(a mode, Menu menu) {
            // Edit mode is set again on each prepare. Returning false means the menu was not
            // changed.
            if (adapter != null) {
                adapter.setEditMode(true);
            }
            return false;
        }

        @SuppressWarnings("deprecation")
        @Override
        public void b(a mode) {
            // Restores the colour saved when the mode was created and leaves edit mode.
            v0().getWindow()
                    .setStatusBarColor(statusBarColor);
            if (adapter != null) {
                adapter.setEditMode(false);
            }
        }

        @Override
        public boolean c(a mode, MenuItem item) {
            String title = D(R.string.title_favorites);
            int itemID = item.getItemId();

            if (itemID == R.id.menu_item_favorite_action_delete) {
                g.d.b.c.m.b dialog = new g.d.b.c.m.b(w0());
                dialog.a_4.d = E(R.string.title_delete, title);
                dialog.a_4.f = D(R.string.msg_delete_confirmation);
                // Deleting the selection asks for confirmation first; "no" does nothing and "yes"
                // deletes the selected favorites.
                dialog.i(D(R.string.action_confirm_no), DismissClickListener.INSTANCE);
                dialog.j(D(R.string.action_confirm_yes), new DeleteConfirmListener(FavoriteListFragment.this));
                dialog.h();
            } else if (itemID == R.id.menu_item_favorite_action_delete_all) {
                g.d.b.c.m.b dialog = new g.d.b.c.m.b(w0());
                dialog.a_4.d = E(R.string.title_delete_all, title);
                dialog.a_4.f = D(R.string.msg_delete_all_confirmation);
                dialog.i(D(R.string.action_confirm_no), NoopClickListener.INSTANCE);
                // The action mode is passed along so that a confirmed delete-all can close it.
                dialog.j(D(R.string.action_confirm_yes), new DeleteAllConfirmListener(FavoriteListFragment.this, mode));
                dialog.h();
            } else {
                // Returning false means the item was not handled, so the click is passed on for
                // other handling.
                return false;
            }
            return true;
        }
    };

    public FavoriteListFragment() {
        // Required empty public constructor
    }

    @Override
    public void L(Bundle state) {
        P = true;
        // The observer is tied to the view lifecycle, so updates stop once the view is destroyed.
        // The sort order is applied after subscribing.
        FavoritesObserver observer = new FavoritesObserver(this);
        viewModel.items.d(G(), observer);
        viewModel.setSortOrder(getSortOrder());
    }

    @Override
    public View V(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ViewModel is scoped to this fragment, so it survives configuration changes and is
        // created before the view is inflated.
        viewModel = new b0(this).a(FavoritesViewModel.class);
        return inflater.inflate(R.layout.fragment_favorite, container, false);
    }

    @Override
    public void Y() {
        P = true;
    }

    @Override
    public boolean e0(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home is left to the activity to handle.
            return false;
        } else if (item.getItemId() == R.id.menu_item_favorite_action_sort) {
            Activity context = v0();
            if (sortMenuItem != null) {
                // The popup is built only after the options menu has supplied the sort item. It is
                // anchored to that item's view.
                SortPopupMenu popup = new SortPopupMenu(context, context.findViewById(R.id.menu_item_favorite_action_sort));
                popup.checkSortOrder(getSortOrder());
                j_2 appCompatActivity = (j_2) m();

                popup.e = new SortMenuClickListener(this);
                // Without an anchor the popup cannot be shown, so this throws instead of failing
                // silently.
                if (!popup.d.f()) {
                    throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                }
            }
        } else if (item.getItemId() == R.id.menu_item_favorite_action_edit) {
            j_2 appCompatActivity = (j_2) v0();
            a.a_2 actionModeCallback = this.actionModeCallback;
            appCompatActivity.r().C(actionModeCallback);
        }
        // Always returns false, so the menu item is also passed on for further handling.
        return false;
    }

    @Override
    public void n0() {
        P = true;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void p0(View view, Bundle savedInstanceState) {
        D0(true);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        j_2 appCompatActivity = (j_2) m();
        if (appCompatActivity != null) {
            appCompatActivity.x(toolbar);
            appCompatActivity.s();
        }

        recyclerView = view.findViewById(R.id.recycler_view);
        // The list size does not change layout. Twenty views are cached, with a private recycled
        // pool.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setRecycledViewPool(new RecyclerView.r());
        recyclerView.setItemAnimator(new c_2());
        // The adapter starts empty and is filled by FavoritesObserver. Stable ids are enabled.
        adapter = new WordAdapter(w0(), new ArrayList<>(), selectionListener);
        adapter.h(true);
        recyclerView.setAdapter(adapter);

        progressView = view.findViewById(R.id.progress_retry_empty_view);
    }

    @Override
    public void O(Context context) {
        super.O(context);
    }

    @Override
    public void R(Bundle savedInstanceState) {
        super.R(savedInstanceState);
        FragmentSetup.setUp(v0());
    }

    @Override
    public void U(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.favorite_manage_menu, menu);
        sortMenuItem = menu.findItem(R.id.menu_item_favorite_action_sort);
        searchMenuItem = menu.findItem(R.id.menu_item_favorite_action_search);
        editMenuItem = menu.findItem(R.id.menu_item_favorite_action_edit);

        SearchManager searchManager = (SearchManager) v0().getSystemService(Context.SEARCH_SERVICE);
        if (searchMenuItem != null) {
            searchView = (SearchView) searchMenuItem.getActionView();
        }
        // The search view is only configured when both the view and the search service exist.
        if (searchView != null && searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(v0().getComponentName()));
            searchView.setQueryHint(D(R.string.hint_favorite_search));
            // The maximum width lets the expanded search field fill the toolbar.
            searchView.setMaxWidth(Integer.MAX_VALUE);
            searchView.setOnQueryTextListener(new SearchView.l_2() {
                @Override
                public boolean b(String query) {
                    if (adapter != null) {
                        adapter.new WordFilter().filter(query);
                    }
                    return true;
                }

                @Override
                public boolean a(String query) {
                    if (adapter != null) {
                        adapter.new WordFilter().filter(query);
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public void i0(Menu menu) {

    }

    public abstract SortOrder getSortOrder();
    public abstract int getEmptyImageRes();
    public abstract void onItemChecked(SelectableItem selectableItem, int position);
    public abstract void applySortOrder(SortOrder sortOrder);
}
