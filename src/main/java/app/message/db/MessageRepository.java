/*
 * Opens the app's one shared message database the first time any repository is built, then hands
 * out that database's DAO. The null check is repeated inside a lock on the database class, so two
 * threads racing here still build only one instance.
 */
package app.message.db;

import android.content.Context;

import app.db.dao.MessageDao;

import com.fenlatec.notificationmessage.dao.MyMessageDatabase;

import f.w.m_2;
import f.y.f_2;

/**
 * 데이터베이스 접근 기능을 제공하는 저장소 클래스
 */
public class MessageRepository {

    /**
     * Taken from the shared database instance, so every repository reads and writes the same
     * database.
     */
    public final MessageDao messageDao;

    public MessageRepository(Context context) {
        // Lazily create the shared database instance
        if (MyMessageDatabase.instance == null) {
            synchronized (MyMessageDatabase.class) {
                if (MyMessageDatabase.instance == null) {
                    // Uses the application context so that the long-lived shared instance does not
                    // keep the caller's Activity or Fragment alive.
                    f_2.a builder = m_2.f(context.getApplicationContext(), MyMessageDatabase.class, "notificationmessage.db");
                    builder.h = true;
                    builder.c();
                    MyMessageDatabase.instance = (MyMessageDatabase) builder.b();
                }
            }
        }
        messageDao = MyMessageDatabase.instance.messageDao();
    }
}
