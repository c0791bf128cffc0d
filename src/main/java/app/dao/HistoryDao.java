package app.dao;

import androidx.room.Dao;

/**
 * Room DAO for the histories table; the queries are implemented in HistoryDaoImpl.
 */
@Dao
public interface HistoryDao {
}
