/*
 * Concrete Room database for history and favorites. createOpenHelper wires a schema delegate into
 * the SQLite open helper, which creates the two tables on first open, checks on each open that
 * their layout still matches, and stores the open handle before notifying callbacks.
 * createInvalidationTracker tells Room which tables to watch for changes, and clearAllTables
 * empties both tables. The two DAO getters lazily build one shared DAO per database instance.
 */
package com.fenlatec.historyandfavorite.dao;

import android.content.Context;

import app.dao.FavoriteDao;
import app.dao.FavoriteDaoImpl;
import app.dao.HistoryDao;
import app.dao.HistoryDaoImpl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class HistoryAndFavoriteDatabase_Impl extends HistoryAndFavoriteDatabase {
  /**
   * Volatile so the unlocked read in historyDao sees a fully constructed DAO; it is written once,
   * under the instance lock.
   */
  public volatile HistoryDao _historyDao;

  public volatile FavoriteDao _favoriteDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 1 is the schema version. The first string after the delegate is the identity hash
    // and must equal the one written into room_master_table by createAllTables.
    RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Both tables use an autoincrementing id, so a row inserted with a null id gets a fresh
        // key; none of the other columns is declared NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `histories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `word` TEXT, `referenceId` INTEGER, `createdTime` INTEGER, `searchCount` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `word` TEXT, `referenceId` INTEGER, `createdTime` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 is the fixed row Room reads back to compare the stored identity hash with the one
        // given to the helper; a mismatch means the file was built from a different schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c72fcd17c6e999a2fca1245b367daf39')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping rather than deleting lets createAllTables rebuild the tables with the current
        // column layout.
        _db.execSQL("DROP TABLE IF EXISTS `histories`");
        _db.execSQL("DROP TABLE IF EXISTS `favorites`");
        if (HistoryAndFavoriteDatabase_Impl.this.mCallbacks != null) {
          int _size = HistoryAndFavoriteDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(HistoryAndFavoriteDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (HistoryAndFavoriteDatabase_Impl.this.mCallbacks != null) {
          int _size = HistoryAndFavoriteDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(HistoryAndFavoriteDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before the invalidation tracker and callbacks run, so anything
        // they trigger already sees the open database.
        HistoryAndFavoriteDatabase_Impl.this.mDatabase = _db;
        // Room starts tracking changes to histories and favorites on this connection, so observers
        // hear about writes.
        HistoryAndFavoriteDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (HistoryAndFavoriteDatabase_Impl.this.mCallbacks != null) {
          int _size = HistoryAndFavoriteDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            HistoryAndFavoriteDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers Room left in the file before migration steps
        // run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The layout must match createAllTables' CREATE statements column for column. For
        // example, histories has 5 columns, and id is the only one with primary-key position 1.
        final HashMap<String, TableInfo.Column> _columnsHistories = new HashMap<String, TableInfo.Column>(5);
        _columnsHistories.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsHistories.put("word", new TableInfo.Column("word", "TEXT", false, 0, null, 1));
        _columnsHistories.put("referenceId", new TableInfo.Column("referenceId", "INTEGER", false, 0, null, 1));
        _columnsHistories.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", false, 0, null, 1));
        _columnsHistories.put("searchCount", new TableInfo.Column("searchCount", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistories = new TableInfo("histories", _columnsHistories, _foreignKeysHistories, _indicesHistories);
        // The layout is read live from the file. Any difference in column names, types,
        // nullability, primary-key position, foreign keys or indices makes Room reject the
        // database with this expected-versus-found message.
        final TableInfo _existingHistories = TableInfo.read(_db, "histories");
        if (! _infoHistories.equals(_existingHistories)) {
          return new RoomOpenHelper.ValidationResult(false, "histories(com.fenlatec.historyandfavorite.entity.Histories).\n"
                  + " Expected:\n" + _infoHistories + "\n"
                  + " Found:\n" + _existingHistories);
        }
        final HashMap<String, TableInfo.Column> _columnsFavorites = new HashMap<String, TableInfo.Column>(4);
        _columnsFavorites.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsFavorites.put("word", new TableInfo.Column("word", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("referenceId", new TableInfo.Column("referenceId", "INTEGER", false, 0, null, 1));
        _columnsFavorites.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavorites = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavorites = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavorites = new TableInfo("favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
        // favorites is checked only after histories passes, so a report names just the first
        // mismatching table.
        final TableInfo _existingFavorites = TableInfo.read(_db, "favorites");
        if (! _infoFavorites.equals(_existingFavorites)) {
          return new RoomOpenHelper.ValidationResult(false, "favorites(com.fenlatec.historyandfavorite.entity.Favorites).\n"
                  + " Expected:\n" + _infoFavorites + "\n"
                  + " Found:\n" + _existingFavorites);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c72fcd17c6e999a2fca1245b367daf39", "1703bed85ca6ede19b510c83055ec6ac");
    final Context _context = config.context;
    final String _name = config.name;
    // The helper configuration cannot be built without a context. The name may be null, which
    // gives an in-memory database.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The factory from the configuration creates the actual helper, so the SQLite implementation
    // is chosen by whoever built the config.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The maps are empty because no table has a shadow table and no view depends on these tables,
    // so only the two named tables are tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "histories","favorites");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or, on failure,
      // neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `histories`");
      _db.execSQL("DELETE FROM `favorites`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, the write-ahead log is checkpointed and the file is vacuumed
      // to give freed pages back. VACUUM is skipped while an outer transaction is still open,
      // because SQLite refuses to vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FavoriteDao favoriteDao() {
    // Unlocked fast path; the locked re-check below keeps two threads from each building a DAO.
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDaoImpl(this);
        }
        return _favoriteDao;
      }
    }
  }

  @Override
  public HistoryDao historyDao() {
    // Same double-checked creation as favoriteDao, with this instance as the lock for both DAOs.
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDaoImpl(this);
        }
        return _historyDao;
      }
    }
  }
}
