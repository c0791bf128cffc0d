/*
 * Exposes the favorites list to the UI as LiveData. Each load asks the repository for favorites in
 * the current sort order and wraps each one as an unselected FavoriteItem, replacing the whole
 * list at once. Changing the sort order triggers a load, and reload simply repeats it.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import androidx.lifecycle.MutableLiveData;

import app.model.Favorite;
import app.repository.FavoriteRepository;
import app.selection.FavoriteItem;
import app.selection.SelectableItem;
import app.ui.sort.SortOrder;

import java.util.ArrayList;
import java.util.List;

public class FavoritesViewModel extends AndroidViewModel {

  public final FavoriteRepository repository;
  public final MutableLiveData<List<SelectableItem>> items;
  public SortOrder sortOrder;

  public void setSortOrder(SortOrder sortOrder) {
    // Setting the same order again does nothing and skips a repeat query. sortOrder stays null
    // until first set, and load passes it on as it is.
    if (this.sortOrder != sortOrder) {
      this.sortOrder = sortOrder;
      load();
    }
  }

  public FavoritesViewModel(Application application) {
    super(application);
    repository = new FavoriteRepository(application);
    items = new MutableLiveData<>();
  }

  public final void load() {
    List<Favorite> list = repository.loadPagedListSorted(sortOrder);
    List<SelectableItem> newItems = new ArrayList<>();
    for (Favorite item : list) {
      newItems.add(new FavoriteItem(item, false));
    }
    // setValue must be called on the main thread, so load has to run there.
    items.setValue(newItems);
  }

  public final void reload() {
    load();
  }
}
