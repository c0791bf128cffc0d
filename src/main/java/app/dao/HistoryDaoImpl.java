package app.dao;

import app.converter.DateConverter;
import app.model.History;

import f.y.f_2;
import f.y.j_2;

/**
 * Hand-written DAO for the histories table. It mirrors FavoriteDaoImpl and adds the searchCount
 * column.
 */
public final class HistoryDaoImpl implements HistoryDao {
    public final f_2 database;

    public final f.y.b<History> insertionAdapter;

    public final j_2 deleteByReferenceIdStatement;

    public final j_2 deleteAllStatement;

    public final DateConverter dateConverter = new DateConverter();

    public HistoryDaoImpl(f_2 database) {
        this.database = database;
        insertionAdapter = new f.y.b<History>(database) {
            @Override
            public String b() {
                // REPLACE overwrites a row with the same id, so saving a History that already has
                // an id updates its searchCount in place.
                return "INSERT OR REPLACE INTO `histories` (`id`,`word`,`referenceId`,`createdTime`,`searchCount`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void d(f.a0.a.f.f_2 statement, History value) {
                if (value.id == null) {
                    statement.n.bindNull(1);
                } else {
                    statement.n.bindLong(1, value.id);
                }
                if (value.word == null) {
                    statement.n.bindNull(2);
                } else {
                    statement.n.bindString(2, value.word);
                }
                if (value.referenceId == null) {
                    statement.n.bindNull(3);
                } else {
                    statement.n.bindLong(3, value.referenceId);
                }
                final Long _tmp;
                // createdTime is stored as epoch milliseconds, for example a Date at 1000 ms binds
                // 1000; a null date stays NULL.
                _tmp = value.createdTime == null ? null : value.createdTime.getTime();
                if (_tmp == null) {
                    statement.n.bindNull(4);
                } else {
                    statement.n.bindLong(4, _tmp);
                }
                // searchCount is nullable, so a missing count is stored as NULL rather than 0.
                if (value.searchCount == null) {
                    statement.n.bindNull(5);
                } else {
                    statement.n.bindLong(5, value.searchCount);
                }
            }
        };
        deleteByReferenceIdStatement = new j_2(database) {
            @Override
            public String b() {
                final String _query = "DELETE FROM histories WHERE referenceId =?";
                return _query;
            }
        };
        deleteAllStatement = new j_2(database) {
            @Override
            public String b() {
                final String _query = "DELETE FROM histories";
                return _query;
            }
        };
    }

    /**
     * Inserts or replaces one history row. The write only commits if the adapter call returns
     * without throwing.
     */
    public void insert(History history) {
        database.b();
        database.c();
        try {
            insertionAdapter.e(history);
            database.l();
        } finally {
            database.g();
        }
    }
}
