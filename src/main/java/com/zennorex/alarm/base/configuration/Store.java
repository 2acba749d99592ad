package com.zennorex.alarm.base.configuration;

import com.zennorex.alarm.model.alarm.AlarmValue;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

/**
 * The app's reminders: the alarm subject replays the current list and gets a new one after each
 * change of the stored reminders.
 */
public class Store {

    private final BehaviorSubject<List<AlarmValue>> alarmsSubject = BehaviorSubject.create();

    public BehaviorSubject<List<AlarmValue>> getAlarmsSubject() {
        return alarmsSubject;
    }

    public Observable<List<AlarmValue>> alarms() {
        return alarmsSubject;
    }
}
