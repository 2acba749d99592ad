/*
 * Wraps the pet record DAO in RxJava types that run each database call on the io scheduler. The
 * save path parses a year-month-day string into a date and upserts a new entity inside a database
 * transaction. The list reads take one snapshot from the DAO's live Flowables.
 */
package com.zennorex.alarm.data.db.petcord;

import android.content.Context;

import com.zennorex.alarm.data.db.AppDatabase;
import com.zennorex.alarm.data.db.NewPeturalDatabase;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PetRecordManager {

    public final AppDatabase appDatabase;
    public final PetRecordDAO petRecordTable;
    public PetRecordManager(Context context){
        this.appDatabase = NewPeturalDatabase.getInstance(context);
        this.petRecordTable = appDatabase.petRecordDAO();
    }

    public Completable deleteRecord(PetRecordEntity record)
    {
        return Completable.fromAction(() -> petRecordTable.delete(record))
                .subscribeOn(Schedulers.io());
    }

    /**
     * date must be three dash-separated integers in year, month, day order; a shorter or
     * non-numeric string throws inside the callable, and the Maybe signals an error.
     */
    public Maybe<Long> upsertPetRecord(long petUid, String describe, ArrayList<String>imgs, String date, String path){

        return Maybe.fromCallable(() -> appDatabase.runInTransaction(() -> {
            String[] splitDateArray =  date.split("-");
            // Hour, minute and second keep the current time; only year, month and day are
            // replaced.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, Integer.parseInt(splitDateArray[0]));
            // Calendar months start at 0, so a month part of 5 becomes 4.
            calendar.set(Calendar.MONTH, Integer.parseInt(splitDateArray[1]) - 1);
            calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(splitDateArray[2]));
            PetRecordEntity entity = new PetRecordEntity();
            entity.setPetUid(petUid);
            entity.setDate(calendar.getTime());
            entity.setDescribe(describe);
            entity.setVideoPath(path);
            entity.setImgs(imgs);
            long id = petRecordTable.upsert(entity);
            entity.setId(id);
            return id;
        })).subscribeOn(Schedulers.io());
    }

    public Single<List<PetRecordEntity>> getAllPetRecord(){
        // blockingFirst takes only the first list the Flowable emits, which turns the live query
        // into a one-time read.
        return Single.fromCallable(() -> petRecordTable.getAll().blockingFirst()).subscribeOn(Schedulers.io());
    }

    public Single<List<PetRecordEntity>> getPetRecordList(long petUid){
        return Single.fromCallable(() -> petRecordTable.getRecordsById(petUid).blockingFirst()).subscribeOn(Schedulers.io());
    }

    public Single<PetRecordEntity> getRecordById(long id){
        return Single.fromCallable(() -> petRecordTable.getRecordById(id)).subscribeOn(Schedulers.io());
    }
}
