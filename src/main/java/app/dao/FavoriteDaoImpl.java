/*
 * Implements the favorites data access by hand on top of a Room database. The constructor builds
 * an insert adapter and two reusable delete statements, all tied to that database.
 * deleteByReferenceId runs one of those statements inside a transaction, and getAllSorted reads
 * the whole favorites table through a cursor, turning each row into a Favorite. The ORDER BY text
 * comes from the static orderBy, which HistoryDaoImpl also reuses as its primary sort key. A
 * statement taken from a SharedSQLiteStatement with acquire is handed back with release after use,
 * so the shared instance can be reused.
 */
package app.dao;

import android.database.Cursor;

import app.converter.DateConverter;
import app.model.Favorite;
import app.ui.sort.SortOrder;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteDaoImpl implements FavoriteDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Favorite> insertionAdapter;
    public final SharedSQLiteStatement deleteByReferenceIdStatement;
    public final SharedSQLiteStatement deleteAllStatement;
    /**
     * Turns the stored epoch-millisecond createdTime column back into a Date while rows are read,
     * keeping null as null.
     */
    public final DateConverter dateConverter = new DateConverter();

    public FavoriteDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<Favorite>(database) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a Favorite whose id already exists overwrites that row
                // instead of failing; a null id is bound as NULL, so SQLite assigns a fresh rowid
                // to the integer primary key.
                return "INSERT OR REPLACE INTO `favorites` (`id`,`word`,`referenceId`,`createdTime`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Favorite value) {
                // Each value is bound to its 1-based placeholder in the column order of
                // createQuery, and nullable boxed fields bind NULL rather than being unboxed,
                // which would throw.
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
                // The Date is stored as epoch milliseconds, so a Date 1000 ms after the epoch
                // binds the long 1000.
                _tmp = value.createdTime == null ? null : value.createdTime.getTime();
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp);
                }
            }
        };
        deleteByReferenceIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The single placeholder is filled by deleteByReferenceId before each execution.
                final String _query = "DELETE FROM favorites WHERE referenceId =?";
                return _query;
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM favorites";
                return _query;
            }
        };
    }

    public int deleteByReferenceId(int referenceId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByReferenceIdStatement.acquire();
        _stmt.bindLong(1, referenceId);
        // The id is bound before the transaction starts; finally ends the transaction, which rolls
        // back unless setTransactionSuccessful was reached, and returns the statement even when
        // the delete throws.
        database.beginTransaction();
        try {
            // The count of rows removed, which is 0 when no favorite has that reference id.
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            deleteByReferenceIdStatement.release(_stmt);
        }
    }

    @Override
    public List<Favorite> getAllSorted(SortOrder sortOrder) {
        List<Favorite> favorites = new ArrayList<>();
        // The sort clause is always one of the four fixed strings from orderBy, so no bind
        // arguments are needed; try-with-resources closes the cursor even if mapping throws.
        try (Cursor cursor = database.query("SELECT * FROM favorites ORDER BY " + orderBy(sortOrder), null)) {
            // Column positions are looked up once by name before the loop; getColumnIndexOrThrow
            // throws IllegalArgumentException if a column is absent.
            int id = cursor.getColumnIndexOrThrow("id");
            int word = cursor.getColumnIndexOrThrow("word");
            int referenceId = cursor.getColumnIndexOrThrow("referenceId");
            int createdTime = cursor.getColumnIndexOrThrow("createdTime");
            while (cursor.moveToNext()) {
                // Integer and time columns are checked with isNull first, so a NULL stays null in
                // the Favorite instead of being read as a number.
                favorites.add(new Favorite(cursor.isNull(id) ? null : cursor.getInt(id), cursor.getString(word),
                        cursor.isNull(referenceId) ? null : cursor.getInt(referenceId),
                        dateConverter.toDate(cursor.isNull(createdTime) ? null : cursor.getLong(createdTime))));
            }
        }
        return favorites;
    }

    /** The ORDER BY clause of a sort order, over the word and createdTime columns. */
    public static String orderBy(SortOrder sortOrder) {
        // Maps each order to one clause; NOCASE puts "apple" before "Banana", and
        // BY_DATE_DESCENDING lands in default, newest first, as does any later enum value. A null
        // sortOrder throws NullPointerException from the switch.
        switch (sortOrder) {
            case ALPHABETICALLY_ASCENDING:
                return "word COLLATE NOCASE ASC";
            case ALPHABETICALLY_DESCENDING:
                return "word COLLATE NOCASE DESC";
            case BY_DATE_ASCENDING:
                return "createdTime ASC";
            default:
                return "createdTime DESC";
        }
    }
}
