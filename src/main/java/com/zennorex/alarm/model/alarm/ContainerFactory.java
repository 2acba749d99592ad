/*
 * Wraps each pet_alarm row in an AlarmStore for Alarms.
 */
package com.zennorex.alarm.model.alarm;

import com.zennorex.alarm.data.db.alarm.AlarmEntity;

public class ContainerFactory {

    public AlarmStore create(AlarmEntity entity) {
        return new AlarmStore(entity);
    }
}
