/*
 * Exposes browsing history to the UI as LiveData. Each load fetches history entries in the current
 * sort order, prioritized by word and time, and wraps each one as an unselected HistoryItem that
 * replaces the previous list. Changing the sort order reloads.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import androidx.lifecycle.MutableLiveData;

import app.model.History;
import app.repository.HistoryRepository;
import app.selection.HistoryItem;
import app.selection.SelectableItem;
import app.ui.sort.SortOrder;

import java.util.ArrayList;
import java.util.List;

public class HistoryViewModel extends AndroidViewModel {

  public final HistoryRepository repository;
  public final MutableLiveData<List<SelectableItem>> items;
  public SortOrder sortOrder;

  public void setSortOrder(SortOrder sortOrder) {
    // Setting an unchanged order does nothing. sortOrder starts null and is passed to the
    // repository as it is.
    if (this.sortOrder != sortOrder) {
      this.sortOrder = sortOrder;
      load();
    }
  }

  public HistoryViewModel(Application application) {
    super(application);
    repository = new HistoryRepository(application);
    items = new MutableLiveData<>();
  }

  public final void load() {
    List<History> list = repository.loadPagedListPrioritizedByWordAndTime(sortOrder);
    List<SelectableItem> newItems = new ArrayList<>();
    for (History item : list) {
      newItems.add(new HistoryItem(item, false));
    }
    // setValue delivers synchronously and must be called on the main thread.
    items.setValue(newItems);
  }

}
