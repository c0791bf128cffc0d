/*
 * Abstract base for a history list screen with search, sort and multi-select deletion.
 * onCreateView obtains the HistoryViewModel. onViewCreated builds the toolbar, RecyclerView and an
 * empty WordAdapter. onActivityCreated then subscribes a HistoryObserver to viewModel.items, which
 * fills the adapter, so the viewModel and adapter must be set by those earlier callbacks.
 * Subclasses supply the sort order, the empty-state image and item clicks. The options menu
 * filters the adapter through search, opens a sort popup handled by SortPopupListener, and starts
 * an action mode whose delete items open confirmation dialogs.
 */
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

import app.ui.sort.SortOrder;
import app.ui.sort.SortPopupMenu;
import app.selection.SelectableItem;
import app.viewmodel.HistoryViewModel;
import app.words.WordAdapter;
import app.shared.util.FragmentSetup;

public abstract class HistoryFragment extends Fragment {

  public MenuItem sortMenuItem;
  public MenuItem searchMenuItem;
  public SearchView searchView;

  /**
   * Current order of the subclass. It is pushed into the view model once the activity is created
   * and used to check the matching popup entry.
   */
  public abstract SortOrder getSortOrder();

  /**
   * SortPopupListener calls this before comparing against the view model's order, so it runs even
   * when the chosen order is unchanged.
   */
  public abstract void applySortOrder(SortOrder order);

  /**
   * HistoryObserver shows this image only for values above 1. Anything else, such as 0, gives a
   * text-only empty message.
   */
  public abstract int getEmptyImageRes();

  public abstract void onItemClick(SelectableItem word, int fPos);

  public HistoryViewModel viewModel;
  public RecyclerView recyclerView;
  public WordAdapter adapter;
  public ProgressRetryEmptyView progressView;

  /**
   * Bound to this instance at construction and handed to the adapter in onViewCreated.
   */
  public final WordAdapter.OnWordClickListener itemClickHandler = this::onItemClick;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // Marks the lifecycle call as handled
    super.onActivityCreated(savedInstanceState);

    HistoryObserver observer = new HistoryObserver(this);
    // Observing with the view lifecycle owner ties the subscription to the view rather than the
    // fragment. viewModel must already be set by onCreateView.
    viewModel.items.observe(getViewLifecycleOwner(), observer);
    viewModel.setSortOrder(getSortOrder());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FragmentSetup.setup(requireActivity());
  }

  public final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
    // Holds the activity's status bar color from before the action mode started, so it can be
    // restored on exit.
    public int savedStatusBarColor;

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
      if (adapter != null) {
        adapter.setEditMode(true);
      }
      // Edit mode is switched on whenever the mode is prepared. Returning false reports that the
      // menu itself was not changed.
      return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
      // Restores the color saved in onCreateActionMode.
      requireActivity().getWindow()
              .setStatusBarColor(savedStatusBarColor);

      if (adapter != null) {
        adapter.setEditMode(false);
      }
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

      // The histories title is formatted into both dialog titles below.
      String key = getString(R.string.title_histories);
      switch (item.getItemId()) {
        case R.id.menu_item_history_action_delete: {
          MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
          builder.setTitle(getString(R.string.title_delete, key));
          builder.setMessage(getString(R.string.msg_delete_confirmation));
          builder.setNegativeButton(getString(R.string.action_confirm_no), DeleteCancelListener.INSTANCE);

          // The positive button deletes the selected entries and leaves the action mode open.
          builder.setPositiveButton(getString(R.string.action_confirm_yes), new DeleteSelectedConfirmListener(HistoryFragment.this));
          builder.show();
          return true;
        }
        case R.id.menu_item_history_action_delete_all: {
          MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
          builder.setTitle(getString(R.string.title_delete_all, key));
          builder.setMessage(getString(R.string.msg_delete_all_confirmation));
          builder.setNegativeButton(getString(R.string.action_confirm_no), DeleteAllCancelListener.INSTANCE);

          // The mode is passed in so the listener can finish it after everything is deleted.
          builder.setPositiveButton(getString(R.string.action_confirm_yes), new DeleteAllConfirmListener(HistoryFragment.this, mode));
          builder.show();
          return true;
        }
        default: {
          // Unhandled items return false, leaving them to other handlers.
          return false;
        }
      }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
      requireActivity().getMenuInflater()
              .inflate(R.menu.history_manage_edit_action_bar_menu, menu);

      // The current color is saved before it is overridden, so onDestroyActionMode can put it
      // back.
      savedStatusBarColor = requireActivity()
              .getWindow()
              .getStatusBarColor();

      int color = getResources().getColor(R.color.status_bar_color);
      requireActivity().getWindow()
              .setStatusBarColor(color);

      // Returning true lets the action mode start.
      return true;
    }
  };

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // ViewModelProvider(this) scopes the model to this fragment. This must run before
    // onActivityCreated, which reads viewModel.
    viewModel = new ViewModelProvider(this).get(HistoryViewModel.class);
    return inflater.inflate(R.layout.fragment_history, container, false);
  }

  @Override
  public void onDestroyView() {
    // Marks the lifecycle call as handled
    super.onDestroyView();
  }

  @Override
  public void onStart() {
    // Marks the lifecycle call as handled
    super.onStart();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.history_manage_menu, menu);
    sortMenuItem = menu.findItem(R.id.menu_item_history_action_sort);
    searchMenuItem = menu.findItem(R.id.menu_item_history_action_search);

    SearchManager searchManager = (SearchManager) requireActivity().getSystemService(Context.SEARCH_SERVICE);
    if (searchMenuItem != null) {
      // searchView stays null if the menu has no search item or that item has no action view. In
      // that case no search listener is installed.
      searchView = (SearchView) searchMenuItem.getActionView();
    }
    if (searchView != null) {
      if (searchManager != null) {
        SearchableInfo searchableInfo = searchManager.getSearchableInfo(requireActivity().getComponentName());
        searchView.setSearchableInfo(searchableInfo);
        searchView.setQueryHint(this.getString(R.string.hint_history_search));
        // Integer.MAX_VALUE lets the expanded search field use the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // listening to search query text change
        searchView.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
          @Override
          public boolean onQueryTextChange(String query) {
            if (adapter != null) {
              // Change and submit both run the adapter's filter with the query text. Returning
              // true marks the event as handled by this listener.
              adapter.getFilter().filter(query);
            }

            return true;
          }

          @Override
          public boolean onQueryTextSubmit(String query) {
            if (adapter != null) {
              adapter.getFilter().filter(query);
            }
            return true;
          }
        });
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.menu_item_history_action_sort: {
        Activity activity = requireActivity();

        if (this.sortMenuItem != null) {
          // The popup is anchored to the sort action's view, looked up in the activity by the menu
          // item id.
          SortPopupMenu menu = new SortPopupMenu(activity, activity.findViewById(R.id.menu_item_history_action_sort));
          menu.checkSortOrder(getSortOrder());
          // SortPopupListener applies the chosen order and reloads if it changed.
          menu.setOnMenuItemClickListener(new SortPopupListener(this));
          // Shows the popup, which needs an anchor view
          menu.show();
        }
        // False is returned even after the popup is shown.
        return false;
      }
      case R.id.menu_item_history_action_edit: {
        AppCompatActivity compatActivity = ((AppCompatActivity) requireActivity());
        // Starts the action mode through the AppCompat delegate, using the callback above.
        // Execution then reaches the final return false.
        compatActivity.getDelegate().startSupportActionMode(actionModeCallback);
      }
    }
    return false;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Without this flag, onCreateOptionsMenu is not called for this fragment.
    this.setHasOptionsMenu(true);

    Toolbar toolbar = view.findViewById(R.id.toolbar);
    Activity activity = getActivity();
    if (activity != null) {
      AppCompatActivity compatActivity = ((AppCompatActivity) activity);

      compatActivity.setSupportActionBar(toolbar);
    }

    recyclerView = view.findViewById(R.id.recycler_view);
    recyclerView.setHasFixedSize(true);
    // Keeps up to 20 off-screen item views cached before they go to the recycled pool.
    recyclerView.setItemViewCacheSize(20);

    recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
    recyclerView.setItemAnimator(new DefaultItemAnimator());

    // The adapter starts with an empty list. HistoryObserver later replaces its lists with the
    // loaded entries.
    adapter = new WordAdapter(requireContext(), new ArrayList<>(), itemClickHandler);
    adapter.setHasStableIds(true);
    recyclerView.setAdapter(adapter);

    // The observer drives this view's loading, empty and hidden states.
    progressView = view.findViewById(R.id.progress_retry_empty_view);
  }

}
