/*
 * Exercises the app's data managers against the real database under Robolectric, blocking on each
 * RxJava result. Pets are inserted, updated and deleted. Check-ins toggle per day. A month's alarm
 * days combine that month's alarms with monthly ones for the same pet. Records are listed newest
 * first and deleted. A DAO Flowable emits again after a write. Every manager is built on the
 * application context.
 */
package com.zennorex.alarm.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zennorex.alarm.data.db.alarm.AlarmEntity;
import com.zennorex.alarm.data.db.alarm.AlarmManager;
import com.zennorex.alarm.data.db.checkIn.CheckInManager;
import com.zennorex.alarm.data.db.pet.PetInfoEntity;
import com.zennorex.alarm.data.db.pet.PetInfoManager;
import com.zennorex.alarm.data.db.pet.PetType;
import com.zennorex.alarm.data.db.petcord.PetRecordEntity;
import com.zennorex.alarm.data.db.petcord.PetRecordManager;
import com.zennorex.alarm.ui.main.adapter.calendar.CalendarWrap;

import io.reactivex.subscribers.TestSubscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void petIsSavedReadBackAndDeleted() {
        PetInfoManager pets = new PetInfoManager(context);
        PetInfoEntity pet = new PetInfoEntity();
        pet.setName("Rex");
        pet.setType(PetType.Cat);
        pet.setBirthDay(new Date(1600000000000L));
        // The upsert yields the row id, which the later reads and the delete use.
        long uid = pets.upsertPet(pet).blockingGet();

        PetInfoEntity read = pets.getPetInfoById(uid).blockingGet();
        assertEquals("Rex", read.getName());
        assertEquals(PetType.Cat, read.getType());
        assertEquals(1600000000000L, read.getBirthDay().getTime());
        // A background name that was never set reads back as an empty string, not null.
        assertEquals("", read.getBackgroundImageName());

        read.setName("Max");
        // Upserting an entity that already has an id updates that row and returns the same id.
        assertEquals(uid, (long) pets.upsertPet(read).blockingGet());
        assertEquals("Max", pets.getPetEntityList().blockingGet().get(0).getName());

        pets.deletePetInfo(uid).blockingAwait();
        // After the delete, the lookup yields null rather than an error.
        assertNull(pets.getPetInfoById(uid).blockingGet());
        assertTrue(pets.getPetEntityList().blockingGet().isEmpty());
    }

    @Test
    public void dayIsCheckedInThenRevoked() {
        CheckInManager checkIns = new CheckInManager(context);
        CalendarWrap day = new CalendarWrap();
        day.setYear(2023);
        day.setMonth(5);
        day.setDay(10);
        // Days are grouped under a year-month key with a two-digit month. The first upsert marks
        // day 10 for pet 7.
        checkIns.upsertCheckInRecord(7, day).blockingGet();
        assertEquals(new TreeSet<>(Arrays.asList(10)),
                checkIns.getCheckInRemindById(7, 2023, 5).blockingGet().getDays().get("2023-05"));
        // Another pet id gets an empty map, not a missing result.
        assertTrue(checkIns.getCheckInRemindById(8, 2023, 5).blockingGet().getDays().isEmpty());

        // Calling the same upsert again revokes the day. The month key stays, but with an empty
        // set.
        checkIns.upsertCheckInRecord(7, day).blockingGet();
        assertTrue(checkIns.getCheckInRemindById(7, 2023, 5).blockingGet().getDays().get("2023-05").isEmpty());
    }

    @Test
    public void alarmDaysOfAMonthIncludeMonthlyOnes() {
        AlarmManager alarms = new AlarmManager(context);
        // Arguments are pet, year, month, monthly flag, then days. For pet 1 in May 2023, this
        // alarm gives 3 and 10, and the monthly one from January 2022 adds 20. June's 7 and pet
        // 2's 15 are left out, giving {3, 10, 20}.
        alarms.upsertAlarm(alarm(1, 2023, 5, false, 3, 10)).blockingGet();
        alarms.upsertAlarm(alarm(1, 2022, 1, true, 20)).blockingGet();
        alarms.upsertAlarm(alarm(1, 2023, 6, false, 7)).blockingGet();
        alarms.upsertAlarm(alarm(2, 2023, 5, false, 15)).blockingGet();

        assertEquals(new HashSet<>(Arrays.asList(3, 10, 20)),
                new CheckInManager(context).getAlarmDayById(1, 2023, 5).blockingGet());
    }

    /**
     * The days go into a TreeSet, so they are stored sorted and without duplicates, and a null day
     * would throw.
     */
    private static AlarmEntity alarm(long petId, int year, int month, boolean monthly, Integer... days) {
        AlarmEntity alarm = new AlarmEntity();
        alarm.setPetId(petId);
        alarm.setYear(year);
        alarm.setMonth(month);
        alarm.setMonthlyRemind(monthly);
        alarm.setDays(new TreeSet<>(Arrays.asList(days)));
        return alarm;
    }

    @Test
    public void recordsOfOnePetNewestFirstThenDeleted() {
        PetRecordManager records = new PetRecordManager(context);
        // Dates are unpadded year-month-day strings. Pet 1's list must order 2022-3-1 before
        // 2021-1-15, and pet 2's record must not appear in it.
        records.upsertPetRecord(1, "old", new ArrayList<>(Arrays.asList("/a.jpg")), "2021-1-15", "").blockingGet();
        records.upsertPetRecord(1, "new", new ArrayList<>(), "2022-3-1", "").blockingGet();
        records.upsertPetRecord(2, "other", new ArrayList<>(), "2023-1-1", "").blockingGet();

        List<PetRecordEntity> list = records.getPetRecordList(1).blockingGet();
        assertEquals(Arrays.asList("new", "old"), Arrays.asList(list.get(0).getDescribe(), list.get(1).getDescribe()));
        // The image path list round-trips unchanged.
        assertEquals(Arrays.asList("/a.jpg"), list.get(1).getImgs());

        // The entity read from the list is enough to delete its row.
        records.deleteRecord(list.get(0)).blockingAwait();
        list = records.getPetRecordList(1).blockingGet();
        assertEquals(1, list.size());
        assertEquals("old", list.get(0).getDescribe());
    }

    @Test
    public void flowableQueryEmitsAgainAfterAWrite() {
        // This subscribes to the DAO's Flowable directly. Its first value is the current, empty
        // result for pet 1.
        TestSubscriber<List<PetRecordEntity>> subscriber =
                NewPeturalDatabase.getInstance(context).petRecordDAO().getRecordsById(1).test();
        // awaitCount blocks until that many values arrive or its timeout ends. A miss then shows
        // up in the checks that follow.
        subscriber.awaitCount(1);
        assertTrue(subscriber.values().get(0).isEmpty());

        new PetRecordManager(context).upsertPetRecord(1, "walk", new ArrayList<>(), "2022-3-1", "").blockingGet();
        subscriber.awaitCount(2);
        assertEquals("walk", subscriber.values().get(1).get(0).getDescribe());
        // The stream stays live after two values, so it is disposed here.
        assertFalse(subscriber.isCancelled());
        subscriber.dispose();
    }
}
