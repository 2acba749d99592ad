package com.zennorex.alarm.data.db.pet;

import com.zennorex.alarm.data.db.BasicDAO;

import java.util.List;

/**
 * DAO of the pet_info table; PetInfoDAO_Impl supplies the SQL.
 */
public abstract class PetInfoDAO implements BasicDAO<PetInfoEntity> {

    /**
     * Inserts, or updates the row with the entity's uid. Returns the new uid after an insert and
     * the updated row count after an update.
     */
    public long upsert(PetInfoEntity pet) {
        long res = silentInsertInternal(pet);
        if (res == -1)
            res = update(pet);
        return res;
    }

    public abstract List<PetInfoEntity> getAll();

    public abstract PetInfoEntity getPetById(long uid);

    public abstract int deletePetById(long uid);

    public abstract long silentInsertInternal(PetInfoEntity pet);
}
