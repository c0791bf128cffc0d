package app.history.dialog;

import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlatec.progressretryemptyview.ProgressRetryEmptyView;
import com.fenlatec.saykyan.R;

import f.b.c.j_2;
import f.b.h.a;
import f.b.h.a.a_2;
import g.d.b.c.m.b;

import java.util.ArrayList;

import app.ui.sort.SortOrder;
import app.ui.sort.SortPopupMenu;
import app.selection.SelectableItem;
import app.viewmodel.HistoryViewModel;
import app.words.WordAdapter;
import common.FragmentSetup;

/**
 * Base screen for a history list with search, sort popup and a multi-select delete action mode;
 * subclasses supply the sort order storage, empty image and item clicks.
 */
public abstract class HistoryFragment extends Fragment {

  public MenuItem sortMenuItem;
  public MenuItem searchMenuItem;
  public SearchView searchView;

  public abstract SortOrder getSortOrder();

  public abstract void setSortOrder(SortOrder order);

  public abstract int getEmptyImageRes();

  public abstract void onItemClick(SelectableItem word, int fPos);

  public HistoryViewModel viewModel;
  public RecyclerView recyclerView;
  public WordAdapter adapter;
  public ProgressRetryEmptyView progressView;

  public final WordAdapter.OnWordClickListener itemClickHandler = this::onItemClick;

  @Override
  public void O(Context context) {
    super.O(context);
  }

  @Override
  public void L(Bundle savedInstanceState) {
    // Marks the lifecycle call as handled
    P = true;

    HistoryObserver observer = new HistoryObserver(this);
    // The observer is bound to the view lifecycle, so updates stop once the view is destroyed.
    viewModel.items.d(G(), observer);
    // Seeds the view model with the subclass's saved order before the first load.
    viewModel.setSortOrder(getSortOrder());
  }

  @Override
  public void R(Bundle savedInstanceState) {
    super.R(savedInstanceState);
    FragmentSetup.setup(v0());
  }

  /**
   * Action mode callback: enter and leave edit mode, handle the delete actions, and tint the
   * status bar while active.
   */
  public final a_2 actionModeCallback = new a_2() {
    // Holds the bar color from before the mode started so it can be restored on exit.
    public int savedStatusBarColor;

    @Override
    public boolean a(a mode, Menu menu) {
      if (adapter != null) {
        adapter.setEditMode(true);
      }
      return false;
    }

    @Override
    public void b(a mode) {
      // Restores the color saved when the mode was created.
      v0().getWindow()
              .setStatusBarColor(savedStatusBarColor);

      if (adapter != null) {
        adapter.setEditMode(false);
      }
    }

    @Override
    public boolean c(a mode, MenuItem item) {

      // The screen title is passed into the delete dialog titles.
      String key = D(R.string.title_histories);
      switch (item.getItemId()) {
        case R.id.menu_item_history_action_delete: {
          b builder = new b(w0());
          builder.a_4.d = E(R.string.title_delete, key);
          builder.a_4.f = D(R.string.msg_delete_confirmation);
          builder.i(D(R.string.action_confirm_no), DeleteCancelListener.INSTANCE);

          // Deleting the selected items leaves the action mode open; deleting all closes it
          // through the passed mode.
          builder.j(D(R.string.action_confirm_yes), new DeleteSelectedConfirmListener(HistoryFragment.this));
          builder.h();
          return true;
        }
        case R.id.menu_item_history_action_delete_all: {
          b builder = new b(w0());
          builder.a_4.d = E(R.string.title_delete_all, key);
          builder.a_4.f = D(R.string.msg_delete_all_confirmation);
          builder.i(D(R.string.action_confirm_no), DeleteAllCancelListener.INSTANCE);

          builder.j(D(R.string.action_confirm_yes), new DeleteAllConfirmListener(HistoryFragment.this, mode));
          builder.h();
          return true;
        }
        default: {
          return false;
        }
      }
    }

    @Override
    public boolean d(a mode, Menu menu) {
      v0().getMenuInflater()
              .inflate(R.menu.history_manage_edit_action_bar_menu, menu);

      // The color must be read before it is replaced just below, or the restore step would bring
      // back the tinted color.
      savedStatusBarColor = v0()
              .getWindow()
              .getStatusBarColor();

      int color = y().getColor(R.color.status_bar_color);
      v0().getWindow()
              .setStatusBarColor(color);

      return true;
    }
  };

  @Override
  public View V(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The view model is created before inflating, because the view and activity callbacks that
    // follow read it.
    viewModel = new ViewModelProvider(this).get(HistoryViewModel.class);
    return inflater.inflate(R.layout.fragment_history, container, false);
  }

  @Override
  public void Y() {
    // Marks the lifecycle call as handled
    P = true;
  }

  @Override
  public void n0() {
    // Marks the lifecycle call as handled
    P = true;
  }

  @Override
  public void U(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.history_manage_menu, menu);
    sortMenuItem = menu.findItem(R.id.menu_item_history_action_sort);
    searchMenuItem = menu.findItem(R.id.menu_item_history_action_search);

    // The search view is wired only if both the menu item and the search service exist; otherwise
    // search is left inactive.
    SearchManager searchManager = (SearchManager) v0().getSystemService(Context.SEARCH_SERVICE);
    if (searchMenuItem != null) {
      searchView = (SearchView) searchMenuItem.getActionView();
    }
    if (searchView != null) {
      if (searchManager != null) {
        SearchableInfo searchableInfo = searchManager.getSearchableInfo(v0().getComponentName());
        searchView.setSearchableInfo(searchableInfo);
        searchView.setQueryHint(this.D(R.string.hint_history_search));
        // The maximum width lets the expanded search field take the whole toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // listening to search query text change
        searchView.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.l_2() {
          @Override
          public boolean a(String query) {
            // Filtering runs on both submit and every text change, so results follow typing; a
            // null adapter before view creation is skipped.
            if (adapter != null) {
              adapter.new WordFilter().filter(query);
            }

            return true;
          }

          @Override
          public boolean b(String query) {
            if (adapter != null) {
              adapter.new WordFilter().filter(query);
            }
            return true;
          }
        });
      }
    }
  }

  @Override
  public boolean e0(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.menu_item_history_action_sort: {
        Activity activity = v0();

        if (this.sortMenuItem != null) {
          // The popup is anchored to the toolbar view for the sort item; it only opens if that
          // anchor view exists.
          SortPopupMenu menu = new SortPopupMenu(activity, activity.findViewById(R.id.menu_item_history_action_sort));
          menu.checkSortOrder(getSortOrder());
          j_2 compatActivity = (j_2) m();
          menu.menuItemClickListener = new SortPopupListener(this);
          // Shows the popup, which needs an anchor view
          if (!menu.popupHelper.f()) {
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
          }
        }
        return false;
      }
      case R.id.menu_item_history_action_edit: {
        j_2 compatActivity = ((j_2) v0());
        // Starts the edit action mode. There is no break, so the call falls through to return
        // false.
        compatActivity.r().C(actionModeCallback);
      }
    }
    return false;
  }

  @Override
  public void p0(View view, Bundle savedInstanceState) {
    // Turns on the options menu so the search, sort and edit items appear.
    this.D0(true);

    Toolbar toolbar = view.findViewById(R.id.toolbar);
    Activity activity = m();
    if (activity != null) {
      j_2 compatActivity = ((j_2) activity);

      compatActivity.x(toolbar);
      compatActivity.s();
    }

    recyclerView = view.findViewById(R.id.recycler_view);
    recyclerView.setHasFixedSize(true);
    // A cache of 20 keeps recently scrolled rows bound, so short scroll-backs do not rebind.
    recyclerView.setItemViewCacheSize(20);

    recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
    recyclerView.setItemAnimator(new DefaultItemAnimator());

    adapter = new WordAdapter(w0(), new ArrayList<>(), itemClickHandler);
    // Stable ids require the adapter to return a fixed id per item, which lets the animator match
    // rows across reloads.
    adapter.setHasStableIds(true);
    recyclerView.setAdapter(adapter);

    progressView = view.findViewById(R.id.progress_retry_empty_view);
  }

}
