/*
 * Keeps an in-memory list of PetModel objects loaded from PetInfoManager and marks the one whose
 * uid equals the pet id stored in default shared preferences. Loads run asynchronously and are
 * delivered on the main thread through a PetCollectionListener. The constructor starts a load, so
 * the list is empty until that load completes. Lookups report results to the listener, while
 * separate methods change the cached list or the database.
 */
package com.zennorex.alarm.ui.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.zennorex.alarm.data.db.pet.PetInfoEntity;
import com.zennorex.alarm.data.db.pet.PetInfoManager;
import com.zennorex.alarm.model.PetModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PetsManager {

    private List<PetModel> petModelList = new ArrayList<>();
    private final PetInfoManager petInfoManager;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Uid of the selected pet, read once from preferences. It is -1 when nothing is stored, and
     * then no entity is marked unless one has uid -1.
     */
    private long petId;

    public PetsManager(Context context){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        petId = preferences.getLong("key_pet_id",-1);
        petInfoManager = new PetInfoManager(context);
        getPetInfoList(true, null);
    }

    public void getPetInfoList(boolean isReset, PetCollectionListener wrapper){
        // Reloads when forced or when nothing is cached. Otherwise the cached list is handed back
        // synchronously without a query.
        if (isReset || petModelList.size() <= 0) {
            Disposable disposable = petInfoManager.getPetEntityList()
                     .map(entityList->{
                           List<PetModel> resultList = new ArrayList<>();
                           for(PetInfoEntity entity :entityList){
                               PetModel petModel= new PetModel();
                               petModel.setEntity(entity);
                               if(entity.getUid() == petId) {
                                   petModel.setSelected(true);
                               }
                                resultList.add(petModel);
                           }
                           return resultList;
                     })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(petModels -> {
                        // Replaces the list reference with a fresh copy, so lists obtained earlier
                        // from getPetModelList keep their old contents.
                        petModelList = new ArrayList<>(petModels);
                        if(wrapper!=null){
                            wrapper.getPetList(petModelList);
                        }
                    });
            disposables.add(disposable);
        }else{
            if(wrapper!=null){
                wrapper.getPetList(petModelList);
            }
        }
    }


    public void getPetById(long id, PetCollectionWrapper wrapper){
        // -1 means no pet, so nothing is queried and the wrapper is not called.
        if(id ==-1){ return ;}
        Disposable disposable = petInfoManager.getPetInfoById(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data ->{
                    PetModel petModel = new PetModel();
                        petModel.setEntity(data);
                        if(wrapper!=null) {
                            wrapper.getPet(petModel);
                        }
                });
                disposables.add(disposable);
    }

    public void deletePetById(long id, PetCollectionWrapper wrapper){
        if(id ==-1){ return ;}
        // Only reports the index of the first pet with this uid to the wrapper. The list itself
        // changes later, through deletePet(position).
        for(int index=0 ; index < petModelList.size(); index++){
            if(petModelList.get(index).getEntity().getUid() == id){
                if(wrapper!=null) { wrapper.deletePet(index);}
               break;
            }
        }

    }

    public void updatePetById(PetInfoEntity entity){
            // Writes to the database without touching petModelList. A reload or updatePet is
            // needed to refresh the cached entry.
            petInfoManager.upsertPet(entity)
                    .subscribe();
    }

    public List<PetModel> getPetModelList(){
        // Returns the live list rather than a copy, so changes made by callers alter this
        // manager's state.
        return petModelList;
    }

    public void deletePet(int position){
        if(position != -1 && position < petModelList.size()){
            petModelList.remove(position);
        }
    }

    /**
     * Replaces only the first entry with a matching uid. If none matches, the list is unchanged.
     */
    public void updatePet(long entityId, PetModel petModel){
        for(int i=0 ; i<petModelList.size(); i++){
            if(petModelList.get(i).getEntity().getUid() == entityId){
                petModelList.set(i,petModel);
                return;
            }
        }
    }
    public void updateBackground(int position, String backgroundImagePath){
        if(position != -1 && position < petModelList.size()){
            PetInfoEntity entity = petModelList.get(position).getEntity();
            if(entity!=null){
                // Changes the cached entity in place. Nothing is persisted here.
                entity.setBackgroundImageName(backgroundImagePath);
            }
        }

    }

    /**
     * No-op defaults let callers override only the callbacks they need.
     */
    public static abstract class PetCollectionWrapper implements PetCollectionListener {
        public void getPetList(List<PetModel> petModelList){}
        public void insertPet(PetModel petModel){}
        public void deletePet(int position){}
        public void getPet(PetModel pet){}
    }

    public interface PetCollectionListener{
        void getPetList(List<PetModel> petModelList);
        void insertPet(PetModel crrPet);
        void deletePet(int position);
        void getPet(PetModel crrPet);
    }

}
