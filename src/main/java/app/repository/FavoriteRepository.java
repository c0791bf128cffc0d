/*
 * Gets the favorites DAO from the shared database instance, created from the application, and
 * forwards sorted loads to it. Each load runs one query on the calling thread and returns the full
 * result as a List.
 */
package app.repository;

import android.app.Application;

import app.dao.FavoriteDao;
import app.model.Favorite;
import app.ui.sort.SortOrder;

import com.fenlatec.historyandfavorite.dao.HistoryAndFavoriteDatabase;

import java.util.List;

public class FavoriteRepository {
    public final FavoriteDao favoriteDao;

    public FavoriteRepository(Application application) {
        HistoryAndFavoriteDatabase db = HistoryAndFavoriteDatabase.getInstance(application);
        favoriteDao = db.favoriteDao();
    }

    /**
     * Returns every favorite in the given order, in one list.
     */
    public List<Favorite> loadPagedListSorted(SortOrder sortOrder) {
        return favoriteDao.getAllSorted(sortOrder);
    }
}
