/*
 * Shared request codes and Intent extra keys: CameraActivity uses REQUEST_CODE_CHOOSE_IMAGE for
 * the album picker and BUNDLE_KEY_PHOTO and BUNDLE_KEY_ROTATION to pass the chosen photo's path
 * and angle on.
 */
package com.zhihu.matisse;

public class Constant {

    public static final String authority = "com.landarix.daviky.fileprovider";

    public static final int REQUEST_CODE_CHOOSE_IMAGE = 1;
    public static final int REQUEST_CODE_CROP_IMAGE = 2;
    public static final String BUNDLE_KEY_PHOTO = "Photo_Path";
    /**
     * The value stored under this key is an int: 0, 90, 180 or 270, the last angle snapped by
     * CameraActivity's orientation listener.
     */
    public static final String BUNDLE_KEY_ROTATION = "Photo_Rotation";//图片旋转角度
    public static final String BUNDLE_KEY_VIDEO = "Video_Path";
    public static final String KEY_IMAGE_LIST = "key_image_list";
    public static final String KEY_IMAGE_SHAPE = "key_image_shape";
    public static final String KEY_IMAGE_POSITION = "key_image_position";
    public static final int REQUEST_CODE_CONNECT_PRINTER = 0x101;

    public static final int REQUEST_CODE_DRUG = 0x04;
}
