/*
 * Provides data access for the histories table, mirroring the favorites one with an extra
 * searchCount column. insert writes one visit in a transaction. The three read methods only build
 * SQL and bind arguments, then funnel everything through query, which maps each row with read.
 * getAllSorted borrows FavoriteDaoImpl.orderBy for its primary key and adds a second key so that
 * ties come back in a fixed order.
 */
package app.dao;

import android.database.Cursor;

import app.converter.DateConverter;
import app.model.History;
import app.ui.sort.SortOrder;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class HistoryDaoImpl implements HistoryDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<History> insertionAdapter;

    public final SharedSQLiteStatement deleteByReferenceIdStatement;

    public final SharedSQLiteStatement deleteAllStatement;

    public final DateConverter dateConverter = new DateConverter();

    public HistoryDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<History>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means saving a History that carries an existing id, such as
                // one read back with getById and then changed, replaces that row, while a null id
                // adds a new row.
                return "INSERT OR REPLACE INTO `histories` (`id`,`word`,`referenceId`,`createdTime`,`searchCount`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, History value) {
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.id);
                }
                if (value.word == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.word);
                }
                if (value.referenceId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.referenceId);
                }
                final Long _tmp;
                // The Date goes in as epoch milliseconds; a null time binds NULL.
                _tmp = value.createdTime == null ? null : value.createdTime.getTime();
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp);
                }
                // searchCount is the fifth placeholder; null binds NULL instead of unboxing.
                if (value.searchCount == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.searchCount);
                }
            }
        };
        deleteByReferenceIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM histories WHERE referenceId =?";
                return _query;
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM histories";
                return _query;
            }
        };
    }

    /**
     * The adapter's insert runs inside a transaction that finally always ends, so an insert that
     * throws is rolled back.
     */
    public void insert(History history) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(history);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<History> getHistoryList(int limit) {
        // Newest visits come first; limit fills the placeholder, so 10 returns the ten latest rows
        // or fewer, and SQLite treats a negative LIMIT as no limit.
        return query("SELECT * FROM histories ORDER BY createdTime DESC LIMIT ?", limit);
    }

    @Override
    public List<History> getAllSorted(SortOrder sortOrder) {
        // Alphabetical orders break ties newest-first, and date orders break ties by word A to Z
        // ignoring case, so BY_DATE_ASCENDING yields "ORDER BY createdTime ASC, word COLLATE
        // NOCASE ASC".
        String secondary = sortOrder == SortOrder.ALPHABETICALLY_ASCENDING
                || sortOrder == SortOrder.ALPHABETICALLY_DESCENDING ? "createdTime DESC" : "word COLLATE NOCASE ASC";
        return query("SELECT * FROM histories ORDER BY " + FavoriteDaoImpl.orderBy(sortOrder) + ", " + secondary);
    }

    @Override
    public History getById(String word, int referenceId) {
        // Both word and referenceId must match; when several rows match, only the first one the
        // query returns is used.
        List<History> histories = query("SELECT * FROM histories WHERE word = ? AND referenceId = ?", word, referenceId);
        return histories.isEmpty() ? null : histories.get(0);
    }

    private List<History> query(String sql, Object... args) {
        List<History> histories = new ArrayList<>();
        // Arguments are bound to the ? placeholders in order; the cursor is closed by
        // try-with-resources.
        try (Cursor cursor = database.query(sql, args)) {
            while (cursor.moveToNext()) {
                histories.add(read(cursor));
            }
        }
        return histories;
    }

    private History read(Cursor cursor) {
        // Column positions are looked up again for every row; a missing column throws
        // IllegalArgumentException.
        int id = cursor.getColumnIndexOrThrow("id");
        int word = cursor.getColumnIndexOrThrow("word");
        int referenceId = cursor.getColumnIndexOrThrow("referenceId");
        int createdTime = cursor.getColumnIndexOrThrow("createdTime");
        int searchCount = cursor.getColumnIndexOrThrow("searchCount");
        // Nullable columns are checked with isNull so a NULL stays null in the History.
        return new History(cursor.isNull(id) ? null : cursor.getInt(id), cursor.getString(word),
                cursor.isNull(referenceId) ? null : cursor.getInt(referenceId),
                dateConverter.toDate(cursor.isNull(createdTime) ? null : cursor.getLong(createdTime)),
                cursor.isNull(searchCount) ? null : cursor.getInt(searchCount));
    }
}
