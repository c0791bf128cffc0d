package app.dao;

import app.converter.DateConverter;
import app.model.Favorite;

import f.y.f_2;
import f.y.j_2;

/**
 * Hand-written DAO for the favorites table. Each statement is created once and reused between
 * calls.
 */
public final class FavoriteDaoImpl implements FavoriteDao {
    public final f_2 database;
    public final f.y.b<Favorite> insertionAdapter;
    public final j_2 deleteByReferenceIdStatement;
    public final j_2 deleteAllStatement;
    public final DateConverter dateConverter = new DateConverter();

    public FavoriteDaoImpl(f_2 database) {
        this.database = database;
        // Binds a Favorite in column order id, word, referenceId, createdTime, matching the
        // placeholders below.
        insertionAdapter = new f.y.b<Favorite>(database) {
            @Override
            public String b() {
                // REPLACE overwrites a row that has the same primary key, so reinserting a
                // Favorite that carries an id updates that row.
                return "INSERT OR REPLACE INTO `favorites` (`id`,`word`,`referenceId`,`createdTime`) VALUES (?,?,?,?)";
            }

            @Override
            public void d(f.a0.a.f.f_2 statement, Favorite value) {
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
                // The Date is stored as epoch milliseconds, the inverse of DateConverter.toDate; a
                // null date stays NULL.
                _tmp = value.createdTime == null ? null : value.createdTime.getTime();
                if (_tmp == null) {
                    statement.n.bindNull(4);
                } else {
                    statement.n.bindLong(4, _tmp);
                }
            }
        };
        deleteByReferenceIdStatement = new j_2(database) {
            @Override
            public String b() {
                final String _query = "DELETE FROM favorites WHERE referenceId =?";
                return _query;
            }
        };
        deleteAllStatement = new j_2(database) {
            @Override
            public String b() {
                final String _query = "DELETE FROM favorites";
                return _query;
            }
        };
    }

    /**
     * Deletes every favorite with this referenceId and returns the number of rows removed, which
     * is 0 when none match.
     */
    public int deleteByReferenceId(int referenceId) {
        database.b();
        final f.a0.a.f.f_2 _stmt = deleteByReferenceIdStatement.a();
        _stmt.n.bindLong(1, referenceId);
        // The statement is bound before the transaction opens. It runs inside the transaction, and
        // the transaction only commits if the statement succeeds.
        database.c();
        try {
            final int _result = _stmt.a();
            database.l();
            return _result;
        } finally {
            // The transaction ends and the statement is released even on failure, so the shared
            // statement can be acquired again.
            database.g();
            deleteByReferenceIdStatement.c(_stmt);
        }
    }

}
