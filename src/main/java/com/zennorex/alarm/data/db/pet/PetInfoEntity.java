/*
 * Plain holder for one pet_info row. PetInfoDAO_Impl binds it and rebuilds it field by field, and
 * PetInfoManager.upsertPet writes the new uid back onto it after an insert.
 */
package com.zennorex.alarm.data.db.pet;

import java.util.Date;

/**
 * One row of pet_info. uid 0 means not stored yet.
 */
public class PetInfoEntity {

    private long uid;

    private String name;

    private Date birthDay;

    private PetType type;

    private String avatarUrl;

    /**
     * Starts empty rather than null. Together with the setter below, this means the getter never
     * returns null, which PetInfoDAO_Impl relies on when it binds this field without a check.
     */
    private String backgroundImageName = "";

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(Date birthDay) {
        this.birthDay = birthDay;
    }

    public PetType getType() {
        return type;
    }

    public void setType(PetType type) {
        this.type = type;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getBackgroundImageName() {
        return backgroundImageName;
    }

    public void setBackgroundImageName(String backgroundImageName) {
        // Replaces null with an empty string, both when callers set this field and when
        // PetInfoDAO_Impl reads a NULL column.
        this.backgroundImageName = backgroundImageName == null ? "" : backgroundImageName;
    }
}
