/*
 * Wraps a pet database entity with list-row state: whether the row is the add-pet placeholder,
 * whether it is selected, and an image path. The pet adapters read the entity's avatar and type
 * along with these flags.
 */
package com.zennorex.alarm.model;

import com.zennorex.alarm.data.db.pet.PetInfoEntity;

public class PetModel {
    /**
     * Starts as an empty entity, so getEntity() returns an object even before setEntity is called.
     */
    private PetInfoEntity entity = new PetInfoEntity();
    private boolean add = false;
    private boolean isSelected = false;

    private String imagePath = "";

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public PetInfoEntity getEntity() {
        return entity;
    }

    public void setEntity(PetInfoEntity entity) {
        this.entity = entity;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
