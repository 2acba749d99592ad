package com.zennorex.alarm.model.alarm;

import com.zennorex.alarm.data.db.alarm.AlarmEntity;

/**
 * A stored reminder: its pet_alarm row, and the value the screens get from it.
 */
public class AlarmStore {

    private final AlarmEntity entity;

    AlarmStore(AlarmEntity entity) {
        this.entity = entity;
    }

    public AlarmValue getValue() {
        return new AlarmValue(entity);
    }
}
