/*
 * Holds the alarm list's UI state in Rx subjects that the UI subscribes to. editing replays its
 * latest EditedAlarm to each new subscriber. onBackPressed passes events only to the subscribers
 * present when they are emitted. transitioning flags the move into a new alarm's details.
 */
package com.zennorex.alarm.ui.presenter;

import com.zennorex.alarm.base.configuration.EditedAlarm;
import com.zennorex.alarm.ui.main.fragment.alarm.RowHolder;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The list screen's state. transitioningToNewAlarmDetails starts false and is true only between
 * createNewAlarm and hideDetails.
 */
public class DefaultUiStore implements UiStore {

    private final BehaviorSubject<EditedAlarm> editing = BehaviorSubject.createDefault(new EditedAlarm());
    private final PublishSubject<String> onBackPressed = PublishSubject.create();
    private final BehaviorSubject<Boolean> transitioning = BehaviorSubject.createDefault(false);

    @Override
    public BehaviorSubject<EditedAlarm> editing() {
        return editing;
    }

    @Override
    public PublishSubject<String> onBackPressed() {
        return onBackPressed;
    }

    @Override
    public Subject<Boolean> transitioningToNewAlarmDetails() {
        return transitioning;
    }

    @Override
    public void hideDetails(RowHolder rowHolder) {
        editing.onNext(new EditedAlarm(false, -1, rowHolder));
        // false is emitted only when the flag was true, so subscribers never see a repeated false.
        if (transitioning.getValue()) transitioning.onNext(false);
    }

    @Override
    public void hideDetails() {
        hideDetails(null);
    }

    @Override
    public void edit(int rowId, RowHolder rowHolder) {
        editing.onNext(new EditedAlarm(false, rowId, rowHolder));
    }

    @Override
    public void edit(int rowId) {
        edit(rowId, null);
    }

    @Override
    public void createNewAlarm() {
        // The flag turns true before editing emits, so a subscriber of editing that reads
        // transitioning already sees true.
        transitioning.onNext(true);
        editing.onNext(new EditedAlarm(true, -1, null));
    }
}
