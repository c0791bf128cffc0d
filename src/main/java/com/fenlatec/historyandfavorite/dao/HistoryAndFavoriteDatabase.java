package com.fenlatec.historyandfavorite.dao;

import android.content.Context;

import app.dao.FavoriteDao;
import app.dao.HistoryDao;
import f.w.m_2;
import f.y.f_2;

public abstract class HistoryAndFavoriteDatabase extends f_2 {
    /**
     * This field is not volatile.
     */
    public static HistoryAndFavoriteDatabase instance = null;

    public abstract FavoriteDao favoriteDao();
    public abstract HistoryDao historyDao();

    public static HistoryAndFavoriteDatabase getInstance(Context context) {
        // Double-checked locking: the outer check avoids taking the lock once the instance exists,
        // and the inner check stops two threads from both building it.
        if (instance == null) {
            synchronized (HistoryAndFavoriteDatabase.class) {
                if (instance == null) {
                    // The application context is used so the singleton never holds on to an
                    // activity or another short-lived context.
                    f_2.a builder = m_2.f(context.getApplicationContext(), HistoryAndFavoriteDatabase.class, "historyandfavorite.db");
                    builder.h = true;
                    builder.c();
                    instance = (HistoryAndFavoriteDatabase) builder.b();
                }
            }
        }
        // Every later call returns this same instance, whatever context is passed.
        return instance;
    }
}
