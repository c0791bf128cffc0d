package app.dao;

import androidx.room.Dao;

import app.model.History;
import app.ui.sort.SortOrder;

import java.util.List;

/**
 * Room DAO for the histories table; the queries are implemented in HistoryDaoImpl.
 */
@Dao
public interface HistoryDao {
    /** The most recent visits first, at most limit of them. */
    List<History> getHistoryList(int limit);

    /** Every visit in the given order; equal words or times then by the time or word. */
    List<History> getAllSorted(SortOrder sortOrder);

    /** The visit record of a drug, or null before its first visit. */
    History getById(String word, int referenceId);
}
