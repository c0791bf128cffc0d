/*
 * Gets the history DAO from the shared database instance, created from the application, and
 * forwards sorted loads to it. Each load runs one query on the calling thread and returns the full
 * result as a List.
 */
package app.repository;

import android.app.Application;

import app.dao.HistoryDao;
import app.model.History;
import app.ui.sort.SortOrder;

import com.fenlatec.historyandfavorite.dao.HistoryAndFavoriteDatabase;

import java.util.List;

public class HistoryRepository {
    public final HistoryDao historyDao;

    public HistoryRepository(Application application) {
        HistoryAndFavoriteDatabase db = HistoryAndFavoriteDatabase.getInstance(application);
        historyDao = db.historyDao();
    }

    /**
     * Every visit comes back ordered by the given key, with ties broken by time or word in
     * HistoryDaoImpl.
     */
    public List<History> loadPagedListPrioritizedByWordAndTime(SortOrder sortOrder) {
        return historyDao.getAllSorted(sortOrder);
    }
}
