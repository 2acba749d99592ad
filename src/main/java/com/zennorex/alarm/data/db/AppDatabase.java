package com.zennorex.alarm.data.db;

import androidx.room.RoomDatabase;

import com.zennorex.alarm.data.db.alarm.AlarmDAO;
import com.zennorex.alarm.data.db.checkIn.CheckInDao;
import com.zennorex.alarm.data.db.pet.PetInfoDAO;
import com.zennorex.alarm.data.db.petcord.PetRecordDAO;

/**
 * The app's Room database: pets, their check-ins, growth records and reminders. AppDatabase_Impl
 * holds the schema.
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract CheckInDao checkInDAO();

    public abstract AlarmDAO alarmDAO();

    public abstract PetRecordDAO petRecordDAO();

    public abstract PetInfoDAO petInfoDAO();
}
