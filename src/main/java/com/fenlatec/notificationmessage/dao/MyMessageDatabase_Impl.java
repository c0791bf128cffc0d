/*
 * Builds the SQLite side of the message database around a single my_message table. f hands a
 * schema delegate and two hash strings to g_2, then asks the factory held in the configuration for
 * the helper. In the delegate, a creates the table and writes the identity hash row, b drops the
 * table, d stores the given handle in a_4 and passes it on, and g compares the expected column
 * layout with the one read from the file. e names my_message as the one table handed to e_2, and
 * messageDao lazily builds one shared DAO.
 */
package com.fenlatec.notificationmessage.dao;

import android.content.Context;

import app.db.dao.MessageDao;
import app.db.dao.MessageDaoImpl;
import f.y.e_2;
import f.y.g_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class MyMessageDatabase_Impl extends MyMessageDatabase {
  /**
   * Volatile so the unlocked read in messageDao sees a fully built DAO; it is set once, under the
   * instance lock.
   */
  public volatile MessageDao _messageDao;

  @Override
  public f.a0.a.c_2 f(f.y.a config) {
    // The first string after the delegate equals the hash that a writes into room_master_table, so
    // the two must change together.
    g_2 _openCallback = new g_2(config, new g_2.a(1) {
      @Override
      public void a(f.a0.a.b _db) {
        ((f.a0.a.f.a)_db).n.execSQL("CREATE TABLE IF NOT EXISTS `my_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `imageUrl` TEXT, `title` TEXT, `body` TEXT, `summary` TEXT, `webUrl` TEXT, `buttonUrl` TEXT, `buttonText` TEXT, `createdTime` INTEGER, `type` TEXT, `read` INTEGER)");
        ((f.a0.a.f.a)_db).n.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((f.a0.a.f.a)_db).n.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8ce9756c1aee9bd35d1db2bc3c9c475b')");
      }

      @Override
      public void b(f.a0.a.b _db) {
        ((f.a0.a.f.a)_db).n.execSQL("DROP TABLE IF EXISTS `my_message`");
        if (MyMessageDatabase_Impl.this.g_3 != null) {
          int _size = MyMessageDatabase_Impl.this.g_3.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(MyMessageDatabase_Impl.this.g_3.get(_i));
          }
        }
      }

      @Override
      public void c(f.a0.a.b _db) {
        if (MyMessageDatabase_Impl.this.g_3 != null) {
          int _size = MyMessageDatabase_Impl.this.g_3.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(MyMessageDatabase_Impl.this.g_3.get(_i));
          }
        }
      }

      @Override
      public void d(f.a0.a.b _db) {
        // The handle is stored before i and the g_3 entries run, so anything they reach through
        // this object already sees it.
        MyMessageDatabase_Impl.this.a_4 = _db;
        MyMessageDatabase_Impl.this.i(_db);
        if (MyMessageDatabase_Impl.this.g_3 != null) {
          int _size = MyMessageDatabase_Impl.this.g_3.size();
          for (int _i = 0; _i < _size; _i++) {
            MyMessageDatabase_Impl.this.g_3.get(_i).a(_db);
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
        final HashMap<String, f.y.l.c_2.a> _columnsMyMessage = new HashMap<String, f.y.l.c_2.a>(11);
        // Eleven columns, none of them marked not-null. Only id has primary-key position 1, which
        // matches the CREATE statement in a column for column.
        _columnsMyMessage.put("id", new f.y.l.c_2.a("id", "INTEGER", false, 1, null, 1));
        _columnsMyMessage.put("imageUrl", new f.y.l.c_2.a("imageUrl", "TEXT", false, 0, null, 1));
        _columnsMyMessage.put("title", new f.y.l.c_2.a("title", "TEXT", false, 0, null, 1));
        _columnsMyMessage.put("body", new f.y.l.c_2.a("body", "TEXT", false, 0, null, 1));
        _columnsMyMessage.put("summary", new f.y.l.c_2.a("summary", "TEXT", false, 0, null, 1));
        _columnsMyMessage.put("webUrl", new f.y.l.c_2.a("webUrl", "TEXT", false, 0, null, 1));
        _columnsMyMessage.put("buttonUrl", new f.y.l.c_2.a("buttonUrl", "TEXT", false, 0, null, 1));
        _columnsMyMessage.put("buttonText", new f.y.l.c_2.a("buttonText", "TEXT", false, 0, null, 1));
        _columnsMyMessage.put("createdTime", new f.y.l.c_2.a("createdTime", "INTEGER", false, 0, null, 1));
        _columnsMyMessage.put("type", new f.y.l.c_2.a("type", "TEXT", false, 0, null, 1));
        _columnsMyMessage.put("read", new f.y.l.c_2.a("read", "INTEGER", false, 0, null, 1));
        final HashSet<f.y.l.c_2.b> _foreignKeysMyMessage = new HashSet<f.y.l.c_2.b>(0);
        final HashSet<f.y.l.c_2.d_2> _indicesMyMessage = new HashSet<f.y.l.c_2.d_2>(0);
        final f.y.l.c_2 _infoMyMessage = new f.y.l.c_2("my_message", _columnsMyMessage, _foreignKeysMyMessage, _indicesMyMessage);
        // The layout read from the file must equal the expected one in every column, or the result
        // carries false and an expected-versus-found text naming the entity.
        final f.y.l.c_2 _existingMyMessage = f.y.l.c_2.a(_db, "my_message");
        if (! _infoMyMessage.equals(_existingMyMessage)) {
          return new g_2.b(false, "my_message(com.fenlatec.notificationmessage.entity.MyMessage).\n"
                  + " Expected:\n" + _infoMyMessage + "\n"
                  + " Found:\n" + _existingMyMessage);
        }
        return new g_2.b(true, null);
      }
    }, "8ce9756c1aee9bd35d1db2bc3c9c475b", "533bf2103d72f72a93cff39a1756d487");
    final Context _context = config.b;
    final String _name = config.c;
    // A context is required before the helper configuration is built; the name is passed on
    // unchecked.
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
    // The maps are empty, meaning no shadow tables and no dependent views; my_message is the only
    // table named.
    return new e_2(this, _shadowTablesMap, _viewTables, "my_message");
  }

  @Override
  public MessageDao messageDao() {
    // Double-checked creation: the unlocked read is the fast path, and the locked re-check keeps
    // two threads from each building a DAO.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDaoImpl(this);
        }
        return _messageDao;
      }
    }
  }
}
