/*
 * Combines the check-in and alarm tables into calendar data for one pet. Reads take the current
 * snapshot of each DAO Flowable with blockingFirst and return it as a Maybe or Single subscribed
 * on the io scheduler, and check-ins are grouped into a map keyed by year and month.
 * upsertCheckInRecord toggles one day in a month's check-in set by reading that month's row and
 * writing it back through the DAO upsert inside one database transaction.
 */
package com.zennorex.alarm.data.db.checkIn;

import android.content.Context;

import com.zennorex.alarm.data.db.AppDatabase;
import com.zennorex.alarm.data.db.NewPeturalDatabase;
import com.zennorex.alarm.data.db.alarm.AlarmDAO;
import com.zennorex.alarm.data.db.alarm.AlarmEntity;
import com.zennorex.alarm.ui.main.adapter.calendar.CalendarWrap;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

public class CheckInManager {

    private final CheckInDao checkInTable;

    private final AlarmDAO alarmTable;

    private final AppDatabase appDatabase;

    public CheckInManager(Context context) {
        // Both DAOs come from this one database instance, which upsertCheckInRecord also uses for
        // its transaction.
        appDatabase = NewPeturalDatabase.getInstance(context);
        checkInTable = appDatabase.checkInDAO();
        alarmTable = appDatabase.alarmDAO();
    }

    // 打卡记录与闹钟日期
    public Maybe<CheckAlarmModel> getCheckInRemindById(long petId, int year, int month) {
        return Maybe.fromCallable(new Callable<CheckAlarmModel>() {
            @Override
            public CheckAlarmModel call() throws Exception {
                CheckAlarmModel checkAlarmModel = new CheckAlarmModel();
                //打卡
                List<CheckInEntity> checkInList = checkInTable.getCheckById(petId).blockingFirst();

                Map<String, Set<Integer>> daysByMonth = new ConcurrentHashMap<>();
                for (CheckInEntity checkInEntity : checkInList) {
                    String dateStr = getDateStr(checkInEntity.getYear(), checkInEntity.getMonth());
                    // If two rows share the same year and month, the later one in the list
                    // replaces the earlier entry.
                    daysByMonth.put(dateStr, checkInEntity.getDayList());
                }
                checkAlarmModel.setDays(daysByMonth);

                //闹钟
                HashSet<Integer> days = new HashSet<>();
                List<AlarmEntity> alarmEntityList = alarmTable.getAlarmList(petId,year,month).blockingFirst();
                for (AlarmEntity alarmEntity: alarmEntityList){
                    // Union of alarm days for the month, so a day covered by several alarms
                    // appears once.
                    days.addAll(alarmEntity.getDays());
                }
                checkAlarmModel.setAlarmDays(days);

                return checkAlarmModel;
            }
        }).subscribeOn(Schedulers.io());
    }

    public Single<HashSet<Integer>> getAlarmDayById(long petId, int year, int month) {

        return Single.fromCallable(new Callable<HashSet<Integer>>() {

            @Override
            public HashSet<Integer> call() throws Exception {
                // blockingFirst takes only the current list and ends the subscription, so later
                // alarm changes do not reach this Single.
                List<AlarmEntity> entities = alarmTable.getAlarmList(petId,year,month).blockingFirst();

                HashSet<Integer> days = new HashSet<>();
                for (AlarmEntity alarmEntity: entities){
                    days.addAll(alarmEntity.getDays());
                }

                return days;
            }
        }).subscribeOn(Schedulers.io());
    }

    // 获取所有 日历打卡记录
    public Single<Map<String, Set<Integer>>> getAllCheckInRecord(long petId, int year, int month) {
        return Single.fromCallable(new Callable<Map<String, Set<Integer>>>() {
            @Override
            public Map<String, Set<Integer>> call() throws Exception {
                // As in getCheckInRemindById, year and month are not used here; the map covers all
                // of the pet's months.
                List<CheckInEntity> checkInList = checkInTable.getCheckById(petId).blockingFirst();

                Map<String, Set<Integer>> daysByMonth = new ConcurrentHashMap<>();
                for (CheckInEntity checkInEntity : checkInList) {
                    String dateStr = getDateStr(checkInEntity.getYear(), checkInEntity.getMonth());
                    daysByMonth.put(dateStr, checkInEntity.getDayList());
                }
                return daysByMonth;
            }
        }).subscribeOn(Schedulers.io());
    }

    private String getDateStr(int year, int month) {
        // Zero-pads single digits, so month 3 becomes "03" while month 11 stays "11", matching the
        // map keys used by callers.
        String m = month < 10 ? "0" + month : month + "";
        return year + "-" + m;
    }

    public Maybe<Long> upsertCheckInRecord(long petId, CalendarWrap wrap) {
        return Maybe.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // Reading the month's row and writing it back in one transaction keeps other
                // writes from landing between the lookup and the upsert.
                return appDatabase.runInTransaction(() -> {
                    CheckInEntity entity = new CheckInEntity();
                    entity.setYear(wrap.getYear());
                    entity.setMonth(wrap.getMonth());
                    entity.setPetUid(petId);

                    CheckInEntity checkInEntity = checkInTable.getCheckIn(petId, wrap.getYear(), wrap.getMonth());

                    TreeSet<Integer> list = null;
                    if (checkInEntity != null) {
                        // Copied into a new TreeSet so the toggle does not alter the loaded
                        // entity's set. The copied id makes the upsert update that existing row.
                        list = new TreeSet<>(checkInEntity.getDayList());
                        entity.setId(checkInEntity.getId());
                    }
                    if (list == null) {
                        // With no record for this month, the toggle starts from an empty set, and
                        // because no id is set, upsert inserts a new row.
                        list = new TreeSet<>();
                    }

                    // 已打卡则取消，否则打卡
                    if (list.contains(wrap.getDay())) {
                        list.remove(wrap.getDay());
                    } else {
                        list.add(wrap.getDay());
                    }
                    entity.setDayList(list);

                    // Emits the new row id when a row was inserted, or the updated-row count when
                    // the month already existed.
                    return checkInTable.upsert(entity);
                });
            }
        }).subscribeOn(Schedulers.io());
    }
}
