package com.zennorex.alarm.data.db;

import android.content.Context;

import androidx.room.Room;

/**
 * Holds the one AppDatabase of the application.
 */
public class NewPeturalDatabase {

    private static final String DB_NAME = "petural.db";

    private static AppDatabase instance;
    private static Context instanceContext;

    public static synchronized AppDatabase getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A new application (as each Robolectric test has) gets its own database.
        if (instance == null || instanceContext != appContext) {
            instance = Room.databaseBuilder(appContext, AppDatabase.class, DB_NAME).build();
            instanceContext = appContext;
        }
        return instance;
    }
}
