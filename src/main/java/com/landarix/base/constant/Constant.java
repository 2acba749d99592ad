/*
 * Holds shared constants: integer request codes that let one screen tell apart the results it asks
 * for, and string keys for passing values such as image paths and pet ids between components.
 */
package com.landarix.base.constant;

public class Constant {

    /**
     * Authority string kept in one place, so every user of it reads the same value.
     */
    public static final String authority = "com.landarix.daviky.fileprovider";

    /**
     * The request codes below are all distinct, so each can be matched on its own in a single
     * switch.
     */
    public static final int REQUEST_CODE_CHOOSE_IMAGE = 1;

    public static final int REQUEST_CODE_CROP_IMAGE = 2;

    public static final int REQUEST_CODE_DRUG = 4;

    public static final int REQUEST_CODE_ADD_PET = 6;

    public static final int REQUEST_CODE_ADD_RECORD = 7;

    public static final int REQUEST_CODE_VIDEO = 8;

    public static final int REQUEST_CODE_DELETE_VIDEO = 16;

    public static final int REQUEST_CODE_EDIT_ALARM = 17;

    //拍照
    public static final int REQUEST_CODE_CAMERA = 18;

    public static final int REQUEST_CODE_CONNECT_PRINTER = 0x101;

    /**
     * Key strings are plain names; the writer and the reader of a value must use the same
     * constant.
     */
    public static final String KEY_IMAGE_POSITION = "key_image_position";

    public static final String KEY_IMAGE_PATH = "key_image_path";

    public static final String KEY_IMAGE_SHAPE = "key_image_shape";

    public static final String KEY_PET_ID = "key_pet_id";

    public static final String KEY_REMIND_PET_ID = "key_remind_pet_id";

    public static final String KEY_HOME_PET_ID = "key_home_pet_id";

    public static final String KEY_GROWTH_PET_ID = "key_growth_pet_id";

    public static final String KEY_PET_RECORD_ID = "key_pet_record_id";

    public static final String KEY_PET_MODIFY = "key_pet_modify";

    public static final String KEY_PET_DELETE = "key_pet_delete";

    public static final String BUNDLE_KEY_PHOTO = "Photo_Path";

    public static final String BUNDLE_KEY_ROTATION = "Photo_Rotation";

    public static final String BUNDLE_VIDEO_DATA = "video_data";

    public static final String EXTRA_ADD_PET = "extra_add_pet";

}
