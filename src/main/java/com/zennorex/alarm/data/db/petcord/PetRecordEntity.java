/*
 * Holds one pet record as PetRecordDAO_Impl writes and reads it. The image list, video path, date
 * and ellipsis text start with non-null defaults, while title and describe start null and are
 * bound as SQL NULL.
 */
package com.zennorex.alarm.data.db.petcord;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PetRecordEntity {

    /**
     * Table name matching the one written into the DAO's SQL strings, which do not read this
     * constant.
     */
    public final static String PET_RECORD_TABLE = "pets_record";


    /**
     * Name of the column that stores petUid.
     */
    public final static String JOIN_PET_ID = "pet_id";

    private long id;

    /**
     * Id of the pet this record belongs to; queries filter on it through the pet_id column.
     */
    private long petUid;


    private String title;
    private String describe;
    private  ArrayList<String> imgs = new ArrayList<>();
    private String videoPath = "";
    /**
     * Set from the clock when the object is built, so a new record keeps its creation time unless
     * setDate replaces it; rows read back get their stored value instead.
     */
    private Date date = Calendar.getInstance().getTime();
    /**
     * No column holds this flag, and the DAO neither binds nor reads it, so it is true on every
     * record loaded from the database.
     */
    private boolean showEllipsis = true;
    private String ellipsisText = "";

    public String getEllipsisText() {
        return ellipsisText;
    }

    public void setEllipsisText(String ellipsisText) {
        this.ellipsisText = ellipsisText;
    }

    public boolean isShowEllipsis() {
        return showEllipsis;
    }

    public void setShowEllipsis(boolean showEllipsis) {
        this.showEllipsis = showEllipsis;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPetUid() {
        return petUid;
    }

    public void setPetUid(long petUid) {
        this.petUid = petUid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public ArrayList<String> getImgs() {
        return imgs;
    }

    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
