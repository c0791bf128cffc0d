package app.ui.drugdetail;

import android.app.Application;
import android.database.Cursor;

import app.dao.FavoriteDaoImpl;
import app.repository.FavoriteRepository;
import app.search.DictionaryDatabase;

import com.fenlatec.saykyan.model.Drug;

import f.r.r;
import f.y.h_2;

public class DrugDetailViewModel extends f.r.a {
  //>>>>>> Constructor and Variable
  public final DictionaryDatabase database;
  public final r<Drug> drug;
  public final FavoriteRepository favoritesRepository;
  public final r<Boolean> isFavorite;
  public Integer drugId = 0;

  //>>>>>> Constructor
  public DrugDetailViewModel(Application application) {
    super(application);
    database = DictionaryDatabase.getInstance(application.getApplicationContext());
    drug = new r<>();
    favoritesRepository = new FavoriteRepository(application);
    isFavorite = new r<>(Boolean.FALSE);
  }

  public final void refreshFavoriteState() {
    FavoriteRepository repository = favoritesRepository;
    int referenceId = drugId;
    FavoriteDaoImpl dao = (FavoriteDaoImpl) repository.dao;
    // The count is taken over referenceId only, matching how removal deletes by reference id.
    h_2 query = h_2.i("SELECT count(id) FROM favorites WHERE referenceId = ? LIMIT 1", 1);
    query.p(1, referenceId);
    dao.database.b();
    Cursor cursor = f.y.l.b.c(dao.database, query, false, null);
    int count;
    try {
      // An empty cursor counts as zero, so the drug is shown as not a favorite.
      count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
    } finally {
      cursor.close();
      query.C();
    }
    boolean favoriteExists = count > 0;
    isFavorite.h(favoriteExists);
  }
}
