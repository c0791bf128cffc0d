/*
 * Holds the two SQL statements for the my_message table. One writes a Message with INSERT OR
 * REPLACE, binding its eleven fields to placeholders in column order. The other deletes every row
 * of the table. Both are built in the constructor around the same database object.
 */
package app.db.dao;

import f.y.b;
import f.y.f_2;
import f.y.j_2;

import app.db.converter.DateConverter;
import app.core.message.model.Message;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MessageDaoImpl implements MessageDao {
  public final f_2 database;

  public final b<Message> insertAdapter;

  public final j_2 deleteAdapter;

  public final DateConverter dateConverter = new DateConverter();

  /**
   * Both statement objects receive the database passed in here, so they share it.
   */
  public MessageDaoImpl(f_2 database) {
    this.database = database;
    this.insertAdapter = new b<Message>(database) {
      @Override
      public String b() {
        // With INSERT OR REPLACE, a row that conflicts with an existing one replaces it instead of
        // failing. The column order here fixes bind indexes 1 to 11 used in d below.
        return "INSERT OR REPLACE INTO `my_message` (`id`,`imageUrl`,`title`,`body`,`summary`,`webUrl`,`buttonUrl`,`buttonText`,`createdTime`,`type`,`read`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(f.a0.a.f.f_2 statement, Message entity) {
        // Every column follows one pattern: a null field binds SQL NULL, otherwise the value is
        // bound at the index matching its place in the column list.
        if (entity.id == null) {
          statement.n.bindNull(1);
        } else {
          statement.n.bindLong(1, entity.id);
        }

        if (entity.imageUrl == null) {
          statement.n.bindNull(2);
        } else {
          statement.n.bindString(2, entity.imageUrl);
        }

        if (entity.title == null) {
          statement.n.bindNull(3);
        } else {
          statement.n.bindString(3, entity.title);
        }

        if (entity.body == null) {
          statement.n.bindNull(4);
        } else {
          statement.n.bindString(4, entity.body);
        }

        if (entity.summary == null) {
          statement.n.bindNull(5);
        } else {
          statement.n.bindString(5, entity.summary);
        }

        if (entity.webUrl == null) {
          statement.n.bindNull(6);
        } else {
          statement.n.bindString(6, entity.webUrl);
        }

        if (entity.buttonUrl == null) {
          statement.n.bindNull(7);
        } else {
          statement.n.bindString(7, entity.buttonUrl);
        }

        if (entity.buttonText == null) {
          statement.n.bindNull(8);
        } else {
          statement.n.bindString(8, entity.buttonText);
        }

        // The timestamp is stored as the long returned by getTime(). A null createdTime stays NULL
        // rather than becoming 0.
        final Long _tmp = (entity.createdTime != null) ? entity.createdTime.getTime() : null;
        if (_tmp == null) {
          statement.n.bindNull(9);
        } else {
          statement.n.bindLong(9, _tmp);
        }

        if (entity.type == null) {
          statement.n.bindNull(10);
        } else {
          statement.n.bindString(10, entity.type);
        }

        // The Boolean becomes an integer: true binds 1, false binds 0, and null binds NULL, so all
        // three states stay distinct in the table.
        final Integer _tmp_1 = entity.read == null ? null : (entity.read ? 1 : 0);
        if (_tmp_1 == null) {
          statement.n.bindNull(11);
        } else {
          statement.n.bindLong(11, _tmp_1);
        }
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    // The statement has no WHERE clause, so it clears the whole table.
    this.deleteAdapter = new j_2(database) {
      @Override
      public String b() {
        return "DELETE FROM my_message";
      }
    };
  }

}
