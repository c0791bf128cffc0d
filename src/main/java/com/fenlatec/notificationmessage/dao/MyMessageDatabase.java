/*
 * Abstract message database exposing its message DAO and a shared, initially null instance slot.
 */
package com.fenlatec.notificationmessage.dao;

import app.db.dao.MessageDao;
import f.y.f_2;

public abstract class MyMessageDatabase extends f_2 {
    public static MyMessageDatabase instance = null;

    public abstract MessageDao messageDao();
}
