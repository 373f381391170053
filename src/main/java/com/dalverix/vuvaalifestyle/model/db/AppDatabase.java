package com.dalverix.vuvaalifestyle.model.db;

import androidx.room.RoomDatabase;

import app.data.local.LoginDataPresenter;

/**
 * The app's Room database (file vuvaa_v1.db). Room's builder makes an AppDatabase_Impl, which
 * creates the tables and hands out the one LocalDaoImpl.
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract LoginDataPresenter loginDataPresenter();
}
