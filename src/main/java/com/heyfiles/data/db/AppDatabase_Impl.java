package com.heyfiles.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.DownloadDao;
import app.dao.RecentUrlDao;

import java.util.HashMap;

/** The Room implementation of AppDatabase: schema version 1 and the two DAOs. */
public final class AppDatabase_Impl extends AppDatabase {
    private static final String IDENTITY_HASH = "e5b9be60ccb27a865031d67fb11eebd6";

    private volatile DownloadDao downloadDao;
    private volatile RecentUrlDao recentUrlDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `downloads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `filename` TEXT NOT NULL, `filepath` TEXT NOT NULL, `status` TEXT NOT NULL, `totalBytes` INTEGER NOT NULL, `downloadedBytes` INTEGER NOT NULL, `speedBytesPerSec` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `completedAt` INTEGER)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `recent_urls` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `title` TEXT, `visitedAt` INTEGER NOT NULL)");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `downloads`");
                db.execSQL("DROP TABLE IF EXISTS `recent_urls`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }
        };
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(config, delegate, IDENTITY_HASH, IDENTITY_HASH);
        return config.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "downloads", "recent_urls");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `downloads`");
            db.execSQL("DELETE FROM `recent_urls`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public DownloadDao downloadDao() {
        if (downloadDao == null) {
            synchronized (this) {
                if (downloadDao == null) {
                    downloadDao = new DownloadDao(this);
                }
            }
        }
        return downloadDao;
    }

    @Override
    public RecentUrlDao getRecentUrlDao() {
        if (recentUrlDao == null) {
            synchronized (this) {
                if (recentUrlDao == null) {
                    recentUrlDao = new RecentUrlDao(this);
                }
            }
        }
        return recentUrlDao;
    }
}
