/*
 * Contract for shared alarm-editing UI state: the edited alarm as a replaying BehaviorSubject,
 * streams for back presses and new-alarm transitions, and commands to open, create or hide alarm
 * details.
 */
package com.zennorex.alarm.ui.presenter;

import com.zennorex.alarm.base.configuration.EditedAlarm;
import com.zennorex.alarm.ui.main.fragment.alarm.RowHolder;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public interface UiStore {
    BehaviorSubject<EditedAlarm> editing();

    PublishSubject<String> onBackPressed();

    Subject<Boolean> transitioningToNewAlarmDetails();

    void hideDetails(RowHolder rowHolder);

    void hideDetails();

    void edit(int rowId, RowHolder rowHolder);

    void edit(int rowId);

    void createNewAlarm();

}
