/*
 * Opens the camera screen after writing its launch options into static fields, then after capture
 * either returns the photo path directly or hands the photo to PetCropActivity and passes its OK
 * result back. Because the options are static, each start overload overwrites them for the next
 * launch; the two-argument overload leaves skipCrop and isRect as the previous launch set them.
 */
package com.zennorex.alarm.ui.media.photo;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.camera.CameraActivity;

public class PetCameraActivity extends CameraActivity {
    private static final int REQUEST_CODE_CROP = 101;
    /**
     * Static, so the value persists across launches until a start overload resets it.
     */
    protected static boolean skipCrop;
    protected static boolean isRect = true;
    public static final String KEY_IMAGE_POSITION = "key_image_position";

    public static void start(Activity activity, int requestCode) {
        mClass = null;
        mIsShowLine = false;
        mIsSwitch = true;
        mIsConfirm = true;
        Intent intent = new Intent(activity, PetCameraActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity activity, int requestCode, int position) {
        mClass = null;
        mIsShowLine = false;
        mIsSwitch = true;
        mIsConfirm = true;
        skipCrop = false;
        isRect = true;
        Intent intent = new Intent(activity, PetCameraActivity.class);
        intent.putExtra(KEY_IMAGE_POSITION, position);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(boolean isRect, Activity activity, int requestCode, int position) {
        mClass = null;
        mIsShowLine = false;
        mIsSwitch = true;
        mIsConfirm = true;
        skipCrop = false;
        PetCameraActivity.isRect = isRect;
        Intent intent = new Intent(activity, PetCameraActivity.class);
        intent.putExtra(KEY_IMAGE_POSITION, position);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity activity, int requestCode, int position, boolean skipCrop) {
        mClass = null;
        mIsShowLine = false;
        mIsSwitch = true;
        mIsConfirm = true;
        PetCameraActivity.skipCrop = skipCrop;
        isRect = true;
        Intent intent = new Intent(activity, PetCameraActivity.class);
        intent.putExtra(KEY_IMAGE_POSITION, position);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void startNext() {
        // The crop route sends the shape flag under "key_image_shape" in a pre-filled intent, plus
        // the position, which is -1 when the launch gave none.
        if (!skipCrop) {
            Intent intent = new Intent(this, PetCropActivity.class);
            intent.putExtra("key_image_shape", isRect);
            PetCropActivity.start(this, mPhotoPath, REQUEST_CODE_CROP, getIntent().getIntExtra(KEY_IMAGE_POSITION, -1), intent);
        } else {
            // Without cropping, the raw capture path is returned under the same key the crop
            // screen uses.
            Intent intent = new Intent();
            intent.putExtra("key_image_path", mPhotoPath);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK crop result closes this screen; a cancelled crop leaves the camera open.
        if (requestCode == REQUEST_CODE_CROP) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }
}
