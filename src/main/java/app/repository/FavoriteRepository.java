package app.repository;

import android.app.Application;

import app.dao.FavoriteDao;

import com.fenlatec.historyandfavorite.dao.HistoryAndFavoriteDatabase;

public class FavoriteRepository {
    public final FavoriteDao favoriteDao;

    public FavoriteRepository(Application application) {
        // Shares the single database instance of the process across repositories.
        HistoryAndFavoriteDatabase db = HistoryAndFavoriteDatabase.getInstance(application);
        favoriteDao = db.favoriteDao();
    }
}
