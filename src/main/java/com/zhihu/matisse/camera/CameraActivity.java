/*
 * Full-screen capture screen built on CameraView, configured through static fields that the static
 * start methods set before launching. onCreate reads those flags to show the grid overlay, the
 * album button or the camera-switch button, and to enable a confirm step. A shutter press shows a
 * loading dialog and calls takePicture. The callback writes the JPEG to a temp file on an io
 * thread, then either calls startNext at once or loads a preview for confirmation. startNext
 * either opens the configured class with the path and rotation, or returns the path as a result.
 * The camera starts only after onResume's permission request is granted, and it stops in onPause.
 */
package com.zhihu.matisse.camera;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.cameraview.CameraView;
import com.landarix.base.manager.FileManager;
import com.landarix.base.view.dialog.LoadingDialog;
import com.zhihu.matisse.Constant;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.R;
import com.zhihu.matisse.common.PermissionActivity;
import com.zhihu.matisse.databinding.ActivityCameraBinding;
import com.zhihu.matisse.internal.utils.ScreenUtil;
import com.zhihu.matisse.utils.FileUtil;
import com.zhihu.matisse.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class CameraActivity extends PermissionActivity {

    /**
     * Passed to requestPermissions in onResume; the permission callbacks below do not check it.
     */
    public final int REQUEST_CODE_CAMERA_PERMISSION = 1;
    private static final int MAX_WIDTH = 1920;

    protected ActivityCameraBinding mBinding;
    /**
     * Set by the picture callback after a successful write, or by an album pick; read by
     * loadToConfirm and startNext.
     */
    protected String mPhotoPath;
    /**
     * Static, so it outlives the activity and applies to the next launch too; null makes startNext
     * return a result instead of opening a screen.
     */
    protected static Class mClass;
    /**
     * Keeps cv.start from running twice, since permissions are re-requested on every onResume;
     * onPause clears it.
     */
    private boolean mIsStart;
    private RotateSensor mRotateSensor;
    /**
     * A new dialog is made for each shutter press and dismissed when the save task ends.
     */
    protected LoadingDialog mDialogLoading;
    /**
     * These flags are static rather than Intent extras, so they persist until the next start call
     * or setter changes them.
     */
    protected static boolean mIsConfirm;
    protected static boolean mIsShowLine;
    protected static boolean mIsSwitch;


    public static void start(Context context, Class clazz) {
        start(context, clazz, false, false, false);
    }

    public static void startGuide(Context context, Class clazz) {
        start(context, clazz, true, false, false);
    }

    public static void startSwitch(Context context, Class clazz) {
        start(context, clazz, false, true, false);
    }

    public static void startConfirm(Context context, Class clazz) {
        start(context, clazz, false, false, true);
    }

    /**
     * Each call overwrites the static settings, so the most recent call decides how the next
     * CameraActivity behaves.
     */
    public static void start(Context context, Class clazz,
                             boolean isShowLine,
                             boolean isSwitch,
                             boolean isConfirm) {
        mClass = clazz;
        mIsShowLine = isShowLine;
        mIsSwitch = isSwitch;
        mIsConfirm = isConfirm;
        Intent intent = new Intent(context, CameraActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Window window = getWindow();
        // On Lollipop and newer the content lays out under a transparent status bar with a black
        // navigation bar; older versions fall back to a plain fullscreen flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            int winUI = getWindow().getDecorView().getWindowSystemUiVisibility();
            // ORs in the decor view's current flags so that flags already set are kept.
            option = option | winUI;
            window.getDecorView().setSystemUiVisibility(option);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.BLACK);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_camera);

        // When the flag is off, the grid and its hint keep whatever visibility the layout gives
        // them.
        if (mIsShowLine) {
            mBinding.gridLine.setVisibility(View.VISIBLE);
            mBinding.tvGridLineHint.setVisibility(View.VISIBLE);
        }

        // Only one of the album and switch buttons is shown; showHideConfirm makes the same choice
        // when it toggles controls.
        if (!mIsSwitch) {
            mBinding.btnPhotoAlbum.setVisibility(View.VISIBLE);

        } else {
            mBinding.btnSwitch.setVisibility(View.VISIBLE);

        }

        // Must follow setContentView, because the sensor holds views from mBinding.
        listenOrientation();
        initEvent();
    }

    private void listenOrientation() {
        mRotateSensor = new RotateSensor(this, mBinding.btnPhotoAlbum, mBinding.btnSwitch, mBinding.cbFlashLamp);
    }

    /**
     * Snaps the device orientation to 0, 90, 180 or 270, animates the album, switch and flash
     * controls to that angle, and moves the grid hint to match.
     */
    private class RotateSensor extends OrientationEventListener {

        private View[] views;
        /**
         * Read by startNext and sent as the rotation extra.
         */
        protected int curAngle = 0;

        public RotateSensor(Context context, View... views) {
            super(context);
            this.views = views;
            // If the device cannot report orientation, the controls keep their first rotation.
            if (canDetectOrientation()) {
                enable();
            } else {
                disable();
            }
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // Negative values are ORIENTATION_UNKNOWN, reported when the device lies flat, so the
            // last angle is kept.
            if (orientation < 0) {
                return;
            }
            // Reverses the direction so the views turn against the device. A sensor 90 becomes
            // 270, and 0 becomes 360, which falls in the >350 band and snaps to 0. Readings in the
            // gaps between bands, such as 45, leave the angle unchanged.
            orientation = 360 - orientation;
            if (orientation > 350 || orientation < 20) {
                checkBundray(0);
            } else if (orientation > 70 && orientation < 110) {
                checkBundray(90);
            } else if (orientation > 160 && orientation < 200) {
                checkBundray(180);
            } else if (orientation > 250 && orientation < 290) {
                checkBundray(270);
            }
        }

        /**
         * The animation runs only on a change of angle, but the hint's rotation and constraints
         * are reapplied on every reading in a band.
         */
        private void checkBundray(int angle) {
            if (curAngle != angle) {
                valueRotateAnim(angle);
                curAngle = angle;
            }

            if (mIsShowLine) {
                mBinding.tvGridLineHint.setRotation(angle);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.tvGridLineHint.getLayoutParams();
                // Each case pins the hint to a different edge so it stays readable after rotation.
                switch (angle){
                    // Upright: centred horizontally just above the bar background.
                    case 0:
                        params.topToTop = ConstraintLayout.LayoutParams.UNSET;
                        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                        params.bottomToTop = mBinding.viewBarBg.getId();
                        break;

                    // Pinned to the left edge and centred vertically between the top and the bar
                    // background.
                    case 90:
                        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                        params.rightToRight = ConstraintLayout.LayoutParams.UNSET;
                        params.bottomToTop = mBinding.viewBarBg.getId();
                        break;

                    // Centred horizontally at the top edge, with no bottom constraint.
                    case 180:
                        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                        params.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                        break;

                    // Pinned to the right edge and centred vertically between the top and the bar
                    // background.
                    case 270:
                        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                        params.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
                        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                        params.bottomToTop = mBinding.viewBarBg.getId();
                        break;
                }
                // Setting the params back requests a new layout so the changed constraints apply.
                mBinding.tvGridLineHint.setLayoutParams(params);
            }
        }

        /**
         * Starts from the old curAngle, so checkBundray must call this before it updates curAngle.
         * The angles are used as given, so going from 0 to 270 animates through 270 degrees.
         */
        private void valueRotateAnim(int angle) {
            for (int i = 0; i < views.length; i++) {
                startRotateAnim(views[i], 300, curAngle, angle);
            }
        }

        public void startRotateAnim(View v, long duration, int startAngle, float endAngle) {
            ObjectAnimator.ofFloat(v, "rotation", startAngle, endAngle)
                    .setDuration(duration)
                    .start();
        }
    }

    /**
     * Wires all controls and the CameraView callback; the rephotograph and use-picture buttons are
     * wired only in confirm mode.
     */
    private void initEvent() {

        mBinding.btnClose.setOnClickListener(v -> finish());
        mBinding.btnPhotoAlbum.setOnClickListener(v -> {
            // Blocks repeat taps on this button for 320 ms.
            antiFastClick(v);
            // Turns off the torch, and unchecks its box, before leaving for the picker or
            // switching cameras.
            if (mBinding.cv.getFlash() != CameraView.FLASH_OFF) {
                mBinding.cv.setFlash(CameraView.FLASH_OFF);
                mBinding.cbFlashLamp.setChecked(false);
            }
            // Opens a single-image picker; the result arrives in onActivityResult under
            // REQUEST_CODE_CHOOSE_IMAGE.
            Matisse.from(this)
                    .choose(MimeType.ofSubImage())
                    .showSingleMediaType(true)
                    .maxSelectable(1)
                    .thumbnailScale(0.85f)
                    .forResult(Constant.REQUEST_CODE_CHOOSE_IMAGE);
        });

        mBinding.btnSwitch.setOnClickListener(v -> {
            antiFastClick(v);
            if (mBinding.cv.getFlash() != CameraView.FLASH_OFF) {
                mBinding.cv.setFlash(CameraView.FLASH_OFF);
                mBinding.cbFlashLamp.setChecked(false);
            }
            // Toggles facing; the switch button is checked exactly when the front camera is
            // active.
            if (mBinding.cv.getFacing() == CameraView.FACING_BACK) {
                mBinding.cv.setFacing(CameraView.FACING_FRONT);
                mBinding.btnSwitch.setChecked(true);

            } else {
                mBinding.cv.setFacing(CameraView.FACING_BACK);
                mBinding.btnSwitch.setChecked(false);
            }
        });

        mBinding.btnTack.setOnClickListener(v -> {
            antiFastClick(v);
            // The dialog is shown only when a picture is actually requested; the save task in
            // onPictureTaken dismisses it.
            if (mBinding.cv.isCameraOpened()) {
                mDialogLoading = new LoadingDialog(this);
                mDialogLoading.show();
                mBinding.cv.takePicture();
            }
        });

        mBinding.cbFlashLamp.setOnClickListener(v -> {
            // On the front camera the flash box is forced back to unchecked and nothing else
            // changes.
            if (mBinding.cv.getFacing() == CameraView.FACING_FRONT) {
                mBinding.cbFlashLamp.setChecked(false);
                return;
            }
            // Toggles only between off and torch (continuous light).
            if (mBinding.cv.getFlash() == CameraView.FLASH_OFF) {
                mBinding.cv.setFlash(CameraView.FLASH_TORCH);
                mBinding.cbFlashLamp.setChecked(true);

            } else {
                mBinding.cv.setFlash(CameraView.FLASH_OFF);
                mBinding.cbFlashLamp.setChecked(false);
            }
        });

        mBinding.cv.addCallback(new CameraView.Callback() {

            @Override
            public void onPictureTaken(CameraView cameraView, final byte[] data) {
                // Once the picture is delivered, the torch is switched off and its box unchecked.
                if (mBinding.cv.getFlash() != CameraView.FLASH_OFF) {
                    mBinding.cv.setFlash(CameraView.FLASH_OFF);
                    mBinding.cbFlashLamp.setChecked(false);
                }
                // Runs the file write on an io thread. The emitter is never called, so subscribe
                // only serves to run this block.
                Observable.create((emitter) -> {
                    File file = null;
                    FileOutputStream fos = null;
                    try {
                        // The temp file name comes from the current time in milliseconds.
                        file = FileManager.getTempPicFile(System.currentTimeMillis(), ".jpeg");
                        fos = new FileOutputStream(file);
                        fos.write(data, 0, data.length);
                        fos.flush();

                        // The path is stored only after the bytes were written and flushed; on
                        // failure the old value stays.
                        mPhotoPath = file.getAbsolutePath();
                        // Without confirm mode the flow continues on this io thread; with confirm
                        // mode the preview has to load on the UI thread.
                        if (!mIsConfirm) {
                            startNext();

                        } else {
                            runOnUiThread(() -> {
                                loadToConfirm();
                            });
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // On any failure the user sees a toast and stays on the capture screen.
                        runOnUiThread(() -> {
                            ToastUtil.toastCenter(R.string.take_photo_failed);
                        });

                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (Exception e) {

                            }
                        }
                    }
                    // Sits outside the try, so the dialog is dismissed after success and after
                    // failure.
                    runOnUiThread(() -> mDialogLoading.dismiss());

                }).subscribeOn(Schedulers.io())
                        .subscribe();
            }
        });

        if (mIsConfirm) {
            mBinding.tvRephotograph.setOnClickListener(v -> showHideConfirm(false));

            mBinding.tvUsePictures.setOnClickListener(v -> {
                // Disabled so a second tap cannot call startNext again; onResume re-enables it.
                mBinding.tvUsePictures.setEnabled(false);
                startNext();
            });
        }
    }

    /**
     * Loads the saved photo into ivResult and reveals the confirm controls only when the image is
     * ready.
     */
    protected void loadToConfirm() {
        // A view of zero size, such as a GONE one, never gets measured, so Glide would wait on it
        // forever; an INVISIBLE view still takes part in layout and gets a size.
        if (mBinding.ivResult.getWidth() == 0 || mBinding.ivResult.getHeight() == 0) {
            mBinding.ivResult.setVisibility(View.INVISIBLE);
        }
        Glide.with(this)
                .asDrawable()
                .load(mPhotoPath)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the error itself; the confirm controls
                        // stay hidden and the capture controls stay visible.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        showHideConfirm(true);
                        return false;
                    }
                })
                .into(mBinding.ivResult);
    }

    /**
     * Shows either the capture controls or the confirm controls, never both, and resizes the two
     * bar backgrounds to 62 dp while confirming and 100 dp otherwise.
     */
    protected void showHideConfirm(boolean isShow) {
        int visibilityCapture = isShow ? View.GONE : View.VISIBLE;
        int visibilityConfirm = isShow ? View.VISIBLE : View.GONE;
        mBinding.btnClose.setVisibility(visibilityCapture);
        if (!mIsSwitch) {
            mBinding.btnPhotoAlbum.setVisibility(visibilityCapture);

        } else {
            mBinding.btnSwitch.setVisibility(visibilityCapture);

        }
        mBinding.btnTack.setVisibility(visibilityCapture);
        mBinding.cbFlashLamp.setVisibility(visibilityCapture);

        mBinding.ivResult.setVisibility(visibilityConfirm);
        mBinding.vBottomBarBg.setVisibility(visibilityConfirm);
        mBinding.tvRephotograph.setVisibility(visibilityConfirm);
        mBinding.tvUsePictures.setVisibility(visibilityConfirm);

        View bgView = mBinding.viewBarBg;
        ViewGroup.LayoutParams bgP = bgView.getLayoutParams();
        View bottomBgView = mBinding.vBottomBarBg;
        ViewGroup.LayoutParams bottomP = bottomBgView.getLayoutParams();
        bottomP.height = ScreenUtil.dp2px(isShow ? 62 : 100);
        bgP.height = ScreenUtil.dp2px(isShow ? 62 : 100);

        bottomBgView.setLayoutParams(bottomP);
        bgView.setLayoutParams(bgP);

        // The navigation bar takes the reverse theme colour while confirming and is black
        // otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (isShow) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.theme_bar_bg_reverse));
            } else {
                getWindow().setNavigationBarColor(Color.BLACK);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the use-picture button after a return from the screen that startNext opened.
        mBinding.tvUsePictures.setEnabled(true);
        // Asks for permissions on every resume; the camera starts only in onPermissionsGrantedAll.
        requestPermissions(
                REQUEST_CODE_CAMERA_PERMISSION,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        );
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing mIsStart lets the next permission grant start the camera again.
        if (mBinding.cv.isCameraOpened()) {
            mIsStart = false;
            mBinding.cv.stop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.REQUEST_CODE_CHOOSE_IMAGE) {
            if (resultCode == RESULT_OK && data != null) {
                // Non-image paths are filtered out, and only the first remaining path is used; an
                // empty result leaves the screen unchanged.
                List<String> paths = data.getStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH);
                if (paths != null) {
                    paths = FileUtil.removeNoImagePath(paths);
                    if (paths.isEmpty()) return;

                    mPhotoPath = paths.get(0);
                    startNext();
                }
            }
        }
    }

    /**
     * With mClass set, opens it with the path and the sensor's current angle and keeps this
     * activity open; the angle is sent for album picks too. Without it, returns the path as
     * RESULT_OK and finishes.
     */
    protected void startNext() {
        if (mClass != null) {
            Intent intent = new Intent(this, mClass);
            intent.putExtra(Constant.BUNDLE_KEY_PHOTO, mPhotoPath);
            intent.putExtra(Constant.BUNDLE_KEY_ROTATION, mRotateSensor.curAngle);
            startActivity(intent);

        } else {
            Intent intent = new Intent();
            intent.putExtra(Constant.BUNDLE_KEY_PHOTO, mPhotoPath);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Message resource for a permanently denied permission; it is the same for every request code.
     */
    @Override
    protected int permitPermanentDeny(int requestCode) {
        return R.string.permission_setting_camera;
    }

    @Override
    protected int rationale() {
        return R.string.permission_camera;
    }

    /**
     * mIsStart keeps repeated grants on later resumes from restarting a camera that is already
     * running.
     */
    @Override
    protected void onPermissionsGrantedAll(int requestCode) {
        if (!mIsStart) {
            mIsStart = true;
            mBinding.cv.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRotateSensor != null) {
            // Stops orientation updates so the listener does not outlive the activity.
            mRotateSensor.disable();
        }
    }

    /**
     * These setters change the static settings without launching, so they affect the next
     * onCreate.
     */
    public static void setMClass(Class mClass) {
        CameraActivity.mClass = mClass;
    }

    public static void setIsShowLine(boolean mIsShowLine) {
        CameraActivity.mIsShowLine = mIsShowLine;
    }

    public static void setIsSwitch(boolean mIsSwitch) {
        CameraActivity.mIsSwitch = mIsSwitch;
    }

    public static void setIsConfirm(boolean mIsConfirm) {
        CameraActivity.mIsConfirm = mIsConfirm;
    }

    @Override
    public void onBackPressed() {
        // In confirm mode the preview is hidden first, then the default back handling still runs.
        if (mIsConfirm) {
            showHideConfirm(false);
        }
        super.onBackPressed();
    }

    /**
     * Makes the view unclickable and posts a task on its queue that restores clicks after 320 ms.
     */
    public static void antiFastClick(final View v) {
        v.setClickable(false);
        v.postDelayed(() -> v.setClickable(true), 320);
    }
}
