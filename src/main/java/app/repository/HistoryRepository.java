package app.repository;

import android.app.Application;

import app.dao.HistoryDao;

import com.fenlatec.historyandfavorite.dao.HistoryAndFavoriteDatabase;

public class HistoryRepository {
    public final HistoryDao historyDao;

    public HistoryRepository(Application application) {
        // Shares the single database instance of the process across repositories.
        HistoryAndFavoriteDatabase db = HistoryAndFavoriteDatabase.getInstance(application);
        historyDao = db.historyDao();
    }
}
