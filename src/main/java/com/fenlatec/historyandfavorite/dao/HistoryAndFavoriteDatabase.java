/*
 * Room database holding the favorite and history tables, reached through a lazily built
 * process-wide instance and two abstract DAO accessors that the concrete subclass supplies.
 */
package com.fenlatec.historyandfavorite.dao;

import android.content.Context;

import app.dao.FavoriteDao;
import app.dao.HistoryDao;
import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class HistoryAndFavoriteDatabase extends RoomDatabase {
    /**
     * Volatile, so the unlocked check never sees a half-built database.
     */
    public static volatile HistoryAndFavoriteDatabase instance = null;

    public abstract FavoriteDao favoriteDao();
    public abstract HistoryDao historyDao();

    public static HistoryAndFavoriteDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (HistoryAndFavoriteDatabase.class) {
                if (instance == null) {
                    // The application context is used, so the singleton does not keep a passed
                    // Activity alive.
                    RoomDatabase.Builder<HistoryAndFavoriteDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), HistoryAndFavoriteDatabase.class, "historyandfavorite.db");
                    builder.allowMainThreadQueries();
                    // On a version change with no migration path, Room drops and recreates the
                    // tables, so saved history and favorites are lost.
                    builder.fallbackToDestructiveMigration();
                    instance = builder.build();
                }
            }
        }
        return instance;
    }
}
