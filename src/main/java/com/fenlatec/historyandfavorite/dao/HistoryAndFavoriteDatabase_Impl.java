package com.fenlatec.historyandfavorite.dao;

import android.content.Context;

import app.dao.FavoriteDao;
import app.dao.FavoriteDaoImpl;
import app.dao.HistoryDao;
import app.dao.HistoryDaoImpl;
import f.y.e_2;
import f.y.g_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class HistoryAndFavoriteDatabase_Impl extends HistoryAndFavoriteDatabase {
  public volatile HistoryDao _historyDao;

  public volatile FavoriteDao _favoriteDao;

  @Override
  public f.a0.a.c_2 f(f.y.a config) {
    g_2 _openCallback = new g_2(config, new g_2.a(1) {
      @Override
      public void a(f.a0.a.b _db) {
        ((f.a0.a.f.a)_db).n.execSQL("CREATE TABLE IF NOT EXISTS `histories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `word` TEXT, `referenceId` INTEGER, `createdTime` INTEGER, `searchCount` INTEGER)");
        ((f.a0.a.f.a)_db).n.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `word` TEXT, `referenceId` INTEGER, `createdTime` INTEGER)");
        ((f.a0.a.f.a)_db).n.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((f.a0.a.f.a)_db).n.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c72fcd17c6e999a2fca1245b367daf39')");
      }

      @Override
      public void b(f.a0.a.b _db) {
        ((f.a0.a.f.a)_db).n.execSQL("DROP TABLE IF EXISTS `histories`");
        ((f.a0.a.f.a)_db).n.execSQL("DROP TABLE IF EXISTS `favorites`");
        // Runs after both tables are dropped. Each registered callback is only checked for null
        // here; none of them is invoked.
        if (HistoryAndFavoriteDatabase_Impl.this.g_3 != null) {
          int _size = HistoryAndFavoriteDatabase_Impl.this.g_3.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(HistoryAndFavoriteDatabase_Impl.this.g_3.get(_i));
          }
        }
      }

      @Override
      public void c(f.a0.a.b _db) {
        if (HistoryAndFavoriteDatabase_Impl.this.g_3 != null) {
          int _size = HistoryAndFavoriteDatabase_Impl.this.g_3.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(HistoryAndFavoriteDatabase_Impl.this.g_3.get(_i));
          }
        }
      }

      @Override
      public void d(f.a0.a.b _db) {
        // The database handle is stored before i(_db) and before the callbacks run, so anything
        // they trigger already sees the open database.
        HistoryAndFavoriteDatabase_Impl.this.a_4 = _db;
        HistoryAndFavoriteDatabase_Impl.this.i(_db);
        if (HistoryAndFavoriteDatabase_Impl.this.g_3 != null) {
          int _size = HistoryAndFavoriteDatabase_Impl.this.g_3.size();
          for (int _i = 0; _i < _size; _i++) {
            HistoryAndFavoriteDatabase_Impl.this.g_3.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e(f.a0.a.b _db) {
      }

      @Override
      public void f(f.a0.a.b _db) {
        f.y.l.b.a(_db);
      }

      @Override
      public g_2.b g(f.a0.a.b _db) {
        // The expected layout must match the CREATE statements in a(...) column for column. For
        // example, histories has 5 columns, and id is the only one with primary-key position 1.
        final HashMap<String, f.y.l.c_2.a> _columnsHistories = new HashMap<String, f.y.l.c_2.a>(5);
        _columnsHistories.put("id", new f.y.l.c_2.a("id", "INTEGER", false, 1, null, 1));
        _columnsHistories.put("word", new f.y.l.c_2.a("word", "TEXT", false, 0, null, 1));
        _columnsHistories.put("referenceId", new f.y.l.c_2.a("referenceId", "INTEGER", false, 0, null, 1));
        _columnsHistories.put("createdTime", new f.y.l.c_2.a("createdTime", "INTEGER", false, 0, null, 1));
        _columnsHistories.put("searchCount", new f.y.l.c_2.a("searchCount", "INTEGER", false, 0, null, 1));
        final HashSet<f.y.l.c_2.b> _foreignKeysHistories = new HashSet<f.y.l.c_2.b>(0);
        final HashSet<f.y.l.c_2.d_2> _indicesHistories = new HashSet<f.y.l.c_2.d_2>(0);
        final f.y.l.c_2 _infoHistories = new f.y.l.c_2("histories", _columnsHistories, _foreignKeysHistories, _indicesHistories);
        final f.y.l.c_2 _existingHistories = f.y.l.c_2.a(_db, "histories");
        // Any difference from the table found on disk returns a failed result carrying both
        // layouts, and favorites is never checked.
        if (! _infoHistories.equals(_existingHistories)) {
          return new g_2.b(false, "histories(com.fenlatec.historyandfavorite.entity.Histories).\n"
                  + " Expected:\n" + _infoHistories + "\n"
                  + " Found:\n" + _existingHistories);
        }
        final HashMap<String, f.y.l.c_2.a> _columnsFavorites = new HashMap<String, f.y.l.c_2.a>(4);
        _columnsFavorites.put("id", new f.y.l.c_2.a("id", "INTEGER", false, 1, null, 1));
        _columnsFavorites.put("word", new f.y.l.c_2.a("word", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("referenceId", new f.y.l.c_2.a("referenceId", "INTEGER", false, 0, null, 1));
        _columnsFavorites.put("createdTime", new f.y.l.c_2.a("createdTime", "INTEGER", false, 0, null, 1));
        final HashSet<f.y.l.c_2.b> _foreignKeysFavorites = new HashSet<f.y.l.c_2.b>(0);
        final HashSet<f.y.l.c_2.d_2> _indicesFavorites = new HashSet<f.y.l.c_2.d_2>(0);
        final f.y.l.c_2 _infoFavorites = new f.y.l.c_2("favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
        final f.y.l.c_2 _existingFavorites = f.y.l.c_2.a(_db, "favorites");
        if (! _infoFavorites.equals(_existingFavorites)) {
          return new g_2.b(false, "favorites(com.fenlatec.historyandfavorite.entity.Favorites).\n"
                  + " Expected:\n" + _infoFavorites + "\n"
                  + " Found:\n" + _existingFavorites);
        }
        // The result is only true when both histories and favorites match.
        return new g_2.b(true, null);
      }
    }, "c72fcd17c6e999a2fca1245b367daf39", "1703bed85ca6ede19b510c83055ec6ac");
    final Context _context = config.b;
    final String _name = config.c;
    // The context is checked after the callback is built, but before the helper that would need
    // it.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final f.a0.a.c_2.b _sqliteConfig = new f.a0.a.c_2.b(_context, _name, _openCallback);
    final f.a0.a.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public e_2 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both table names are listed here so that changes to either one can be tracked.
    return new e_2(this, _shadowTablesMap, _viewTables, "histories","favorites");
  }

  @Override
  public FavoriteDao favoriteDao() {
    // Lazy creation with double-checked locking on this instance. The field is volatile, so the
    // fast path reads a fully built DAO.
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
    // Follows the same lazy, locked pattern as favoriteDao, with its own field.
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
