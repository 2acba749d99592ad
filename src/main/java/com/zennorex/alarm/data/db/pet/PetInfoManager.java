package com.zennorex.alarm.data.db.pet;

import android.content.Context;

import com.zennorex.alarm.data.db.NewPeturalDatabase;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Reads and writes the pets of the pet_info table, on the io scheduler.
 */
public class PetInfoManager {

    private final PetInfoDAO petTable;

    public PetInfoManager(Context context) {
        petTable = NewPeturalDatabase.getInstance(context).petInfoDAO();
    }

    /**
     * All pets, oldest first.
     */
    public Single<List<PetInfoEntity>> getPetEntityList() {
        return Single.fromCallable(petTable::getAll).subscribeOn(Schedulers.io());
    }

    /**
     * Completes empty when no pet has this uid.
     */
    public Maybe<PetInfoEntity> getPetInfoById(long uid) {
        return Maybe.fromCallable(() -> petTable.getPetById(uid)).subscribeOn(Schedulers.io());
    }

    /**
     * Inserts a new pet (uid 0) or updates the stored one; gives its uid and sets it on the entity.
     */
    public Single<Long> upsertPet(PetInfoEntity pet) {
        return Single.fromCallable(() -> {
            long row = petTable.upsert(pet);
            if (pet.getUid() == 0) {
                pet.setUid(row);
            }
            return pet.getUid();
        }).subscribeOn(Schedulers.io());
    }

    public Completable deletePetInfo(long uid) {
        return Completable.fromAction(() -> petTable.deletePetById(uid)).subscribeOn(Schedulers.io());
    }
}
