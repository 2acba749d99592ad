/*
 * Loads every alarm row and turns each one into an AlarmStore, as a Single whose blocking read
 * runs on the io scheduler. query() chains the read, a retry loop, a per-row mapping through the
 * factory and a fallback to an empty list, so a subscriber gets a list rather than an error from
 * this chain. Nothing is cached: each subscription repeats the read.
 */
package com.zennorex.alarm.data.persistance;

import android.content.ContentResolver;
import android.content.Context;

import com.zennorex.alarm.data.db.alarm.AlarmEntity;
import com.zennorex.alarm.data.db.alarm.AlarmManager;
import com.zennorex.alarm.model.alarm.AlarmStore;
import com.zennorex.alarm.model.alarm.ContainerFactory;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

public class DatabaseQuery {
    private final ContentResolver contentResolver;
    private final ContainerFactory factory;
    private final AlarmManager alarmManager;

    public DatabaseQuery(Context context, ContentResolver contentResolver, ContainerFactory factory) {
        this.contentResolver = contentResolver;
        this.factory = factory;
        // The alarm manager is built here from the context and kept for this object's lifetime;
        // query() reads through it.
        this.alarmManager = new AlarmManager(context);
    }

    /**
     * @return current content from database.
     */
    public Single<List<AlarmStore>> query() {
        return Single.create(new SingleOnSubscribe<List<AlarmEntity>>() {
            @Override
            public void subscribe(SingleEmitter<List<AlarmEntity>> emitter) throws Exception {
                // blockingGet waits on the io thread for the full list; an exception thrown here
                // is turned into onError by Single.create, and that error goes to the retry
                // handler below.
                emitter.onSuccess(alarmManager.getAllAlarm().blockingGet());
            }
        }).subscribeOn(Schedulers.io())
                .retryWhen(new Function<Flowable<Throwable>, Publisher<?>>() {
                    @Override
                    public Publisher<?> apply(Flowable<Throwable> flowable) throws Exception {
                        // Each error is held 500 ms before resubscribing, for up to 120 errors, so
                        // failed reads keep being retried for about 120 × 500 ms = 60 s.
                        return flowable.take(120).delay(500, TimeUnit.MILLISECONDS);
                    }
                })
                .map(new Function<List<AlarmEntity>, List<AlarmStore>>() {
                    @Override
                    public List<AlarmStore> apply(List<AlarmEntity> entities) throws Exception {
                        // The mapping sits after retryWhen, so a failing factory.create is not
                        // retried; the list keeps the order of the entities.
                        List<AlarmStore> alarms = new ArrayList<>();
                        for (AlarmEntity entity : entities) {
                            alarms.add(factory.create(entity));
                        }
                        return alarms;
                    }
                }).onErrorResumeNext(Single.<List<AlarmStore>>just(new ArrayList<>()));
    }
}
