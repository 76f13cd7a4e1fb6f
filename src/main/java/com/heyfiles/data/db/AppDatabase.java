package com.heyfiles.data.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.dao.DownloadDao;
import app.dao.RecentUrlDao;

/**
 * The app's Room database: the tables downloads and recent_urls, one instance per process.
 * AppDatabase_Impl is its Room implementation, found by Room.databaseBuilder.
 */
public abstract class AppDatabase extends RoomDatabase {
    private static volatile AppDatabase instance;
    private static Context owner;

    public abstract DownloadDao downloadDao();

    public abstract RecentUrlDao getRecentUrlDao();

    public final DownloadDao getDownloadDao() {
        return downloadDao();
    }

    public static AppDatabase getInstance(Context context) {
        // One per application, so one per process.
        Context application = context.getApplicationContext();
        AppDatabase database = instance;
        if (database == null || owner != application) {
            synchronized (AppDatabase.class) {
                database = instance;
                if (database == null || owner != application) {
                    database = Room.databaseBuilder(application, AppDatabase.class, "heyfiles.db").build();
                    instance = database;
                    owner = application;
                }
            }
        }
        return database;
    }
}
