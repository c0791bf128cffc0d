/*
 * Loads every stored message from the my_message table, newest first, into a list and publishes it
 * through messagesLiveData. The constructor builds the repository and runs the first load, and
 * loadMessages can be called again to reload. Each call queries the database through the
 * repository's DAO on the calling thread and replaces both the messages field and the published
 * value.
 */
package app.message.viewmodel;

import android.app.Application;
import android.database.Cursor;

import f.r.r;
import f.w.m_2;
import f.y.h_2;

import app.db.dao.MessageDaoImpl;
import app.client.message.model.Message;
import app.client.message.repository.MessageRepository;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageViewModel extends f.r.a {
    public final MessageRepository repository;
    public final r<List<Message>> messagesLiveData;
    public List<Message> messages;

    public MessageViewModel(Application application) {
        super(application);
        this.repository = new MessageRepository(application);
        this.messagesLiveData = new r<>();
        loadMessages();
    }

    // Reads all stored messages, newest first, and publishes them.
    public void loadMessages() {
        // The cast assumes the repository's DAO is this implementation, because its database field
        // is needed for the raw query.
        MessageDaoImpl dao = (MessageDaoImpl) repository.messageDao;
        h_2 query = h_2.i("SELECT * FROM my_message ORDER BY createdTime DESC", 0);
        dao.database.b();
        Cursor cursor = f.y.l.b.c(dao.database, query, false, null);
        ArrayList<Message> list;
        try {
            // Column positions are looked up by name once, before the loop, so each row is read by
            // index.
            int idIndex = m_2.h(cursor, "id");
            int imageUrlIndex = m_2.h(cursor, "imageUrl");
            int titleIndex = m_2.h(cursor, "title");
            int bodyIndex = m_2.h(cursor, "body");
            int summaryIndex = m_2.h(cursor, "summary");
            int webUrlIndex = m_2.h(cursor, "webUrl");
            int buttonUrlIndex = m_2.h(cursor, "buttonUrl");
            int buttonTextIndex = m_2.h(cursor, "buttonText");
            int createdTimeIndex = m_2.h(cursor, "createdTime");
            int typeIndex = m_2.h(cursor, "type");
            int readIndex = m_2.h(cursor, "read");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Message message = new Message();
                Long id;
                // Nullable numeric columns are checked with isNull first, since getLong and getInt
                // would not yield null for an empty column.
                if (cursor.isNull(idIndex)) {
                    id = null;
                } else {
                    id = cursor.getLong(idIndex);
                }
                message.id = id;
                message.imageUrl = cursor.getString(imageUrlIndex);
                message.title = cursor.getString(titleIndex);
                message.body = cursor.getString(bodyIndex);
                message.summary = cursor.getString(summaryIndex);
                message.webUrl = cursor.getString(webUrlIndex);
                message.buttonUrl = cursor.getString(buttonUrlIndex);
                message.buttonText = cursor.getString(buttonTextIndex);
                Long createdTime;
                if (cursor.isNull(createdTimeIndex)) {
                    createdTime = null;
                } else {
                    createdTime = cursor.getLong(createdTimeIndex);
                }
                Date date;
                // createdTime is stored as epoch milliseconds and turned into a Date; a null
                // column gives a null date.
                if (createdTime != null) {
                    date = new Date(createdTime.longValue());
                } else {
                    date = null;
                }
                message.createdTime = date;
                message.type = cursor.getString(typeIndex);
                Integer read;
                if (cursor.isNull(readIndex)) {
                    read = null;
                } else {
                    read = cursor.getInt(readIndex);
                }
                // read is stored as an integer: 0 maps to false, any other value such as 1 maps to
                // true, and null stays null.
                message.read = read == null ? null : Boolean.valueOf(read.intValue() != 0);
                list.add(message);
            }
        } finally {
            // Runs even if mapping a row throws, so the cursor is closed and the query released in
            // every case.
            cursor.close();
            query.C();
        }
        // The field and the published value hold the same list instance.
        messages = list;
        messagesLiveData.h(list);
    }
}
