/*
 * Backs the drug detail screen with two LiveData values: the drug shown and whether it is a
 * favorite. setDrug stores the id, loads the drug from the DictionaryDatabase and refreshes the
 * favorite flag. The flag comes from a count query on the favorites table, run through the DAO's
 * database. Both lookups run on the calling thread. Because setValue is used, callers must be on
 * the main thread.
 */
package app.ui.drugdetail;

import android.app.Application;
import android.database.Cursor;

import app.dao.FavoriteDaoImpl;
import app.repository.FavoriteRepository;
import app.search.DictionaryDatabase;

import com.fenlatec.saykyan.model.Drug;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public class DrugDetailViewModel extends AndroidViewModel {
  //>>>>>> Constructor and Variable
  public final DictionaryDatabase database;
  public final MutableLiveData<Drug> drug;
  public final FavoriteRepository favoritesRepository;
  public final MutableLiveData<Boolean> isFavorite;
  /**
   * Stays 0 until setDrug runs. The menu listener reads it for both the drug lookup and the
   * favorite rows.
   */
  public Integer drugId = 0;

  //>>>>>> Constructor
  public DrugDetailViewModel(Application application) {
    super(application);
    database = DictionaryDatabase.getInstance(application.getApplicationContext());
    drug = new MutableLiveData<>();
    favoritesRepository = new FavoriteRepository(application);
    isFavorite = new MutableLiveData<>(Boolean.FALSE);
  }

  public LiveData<Drug> getDrug() {
    return drug;
  }

  public LiveData<Boolean> getFavorite() {
    return isFavorite;
  }

  /** Shows the drug with this id and its favourite state. */
  public void setDrug(int drugId) {
    this.drugId = drugId;
    drug.setValue(database.findDrug(drugId));
    refreshFavoriteState();
  }

  public final void refreshFavoriteState() {
    FavoriteRepository repository = favoritesRepository;
    int referenceId = drugId;
    FavoriteDaoImpl dao = (FavoriteDaoImpl) repository.favoriteDao;
    // count(id) always returns exactly one row, so LIMIT 1 does not cap the count. A count of 3
    // still gives true.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(id) FROM favorites WHERE referenceId = ? LIMIT 1", 1);
    query.bindLong(1, referenceId);
    dao.database.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(dao.database, query, false, null);
    int count;
    try {
      // Falls back to 0 if the cursor has no row.
      count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
    } finally {
      cursor.close();
      query.release();
    }
    boolean favoriteExists = count > 0;
    isFavorite.setValue(favoriteExists);
  }
}
