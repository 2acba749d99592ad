/*
 * Shows the photo named by "Photo_Path" under a crop frame, square or 16:9 by the
 * "key_image_shape" extra. Confirm crops the bitmap, saves it to a temp file on an IO thread and
 * returns the saved path with the position. The save subscription sits in a CompositeDisposable
 * that is disposed on back and on destroy, so a pending save is dropped when the screen is left.
 */
package com.zennorex.alarm.ui.media.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.zennorex.alarm.R;
import com.zennorex.alarm.util.StatusBarUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.landarix.base.manager.FileManager;
import com.landarix.base.util.ToastUtil;
import com.landarix.base.view.dialog.LoadingDialog;
import com.landarix.base.view.gesture.commons.CropAreaView;
import com.landarix.base.view.gesture.view.GestureImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PetCropActivity extends AppCompatActivity {

    private CropAreaView cropAreaView;
    private GestureImageView cropViewer;

    protected LoadingDialog mDialogLoading;
    private CompositeDisposable disposable;
    /**
     * Defaults to true, giving a square frame when no shape extra is passed.
     */
    private boolean isRect = true;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.Companion.darkMode(this, false);
        setContentView(R.layout.activity_pet_crop);
        isRect = getIntent().getBooleanExtra("key_image_shape", true);
        disposable = new CompositeDisposable();
        final View vConfirm = findViewById(R.id.tv_confirm);
        View vBack = findViewById(R.id.tv_back);
        cropViewer = findViewById(R.id.cropViewer);
        cropAreaView = findViewById(R.id.cropAreaView);
        cropAreaView.setImageView(cropViewer);
        cropAreaView.setRulesCount(0, 0);

        final String photoPath = getIntent().getStringExtra("Photo_Path");
        // -1 when the launcher passed no position; the value is returned unchanged in the result.
        position = getIntent().getIntExtra("key_image_position", -1);
        initCropOptions(position != -1);
        loadFull(cropViewer, photoPath);

        vConfirm.setOnClickListener(v -> {
            // A null crop means the image is not ready, so nothing is saved.
            Bitmap bitmap = cropViewer.crop();

            if (bitmap == null) {
                ToastUtil.toastCenter("Loading");
                return;
            }
            try {
                // The dialog is created once and reused; confirm is disabled to stop double saves
                // and re-enabled if showing the dialog fails.
                if (mDialogLoading == null) mDialogLoading = new LoadingDialog(PetCropActivity.this);
                mDialogLoading.show();
                vConfirm.setEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
                vConfirm.setEnabled(true);
            }

            // One timestamp names both the saved file and the returned path so they match; an
            // empty string marks a failed save.
            Disposable saveSubscription = Observable.fromCallable(() -> {
                long timestamp = System.currentTimeMillis();
                if (FileManager.saveTempFile(timestamp, bitmap))
                    return FileManager.getTempPicPath(timestamp);
                else
                    return "";
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(savedPath -> {
                    // observeOn already delivers on the main thread, so this block runs at once.
                    runOnUiThread(() -> {
                        if (mDialogLoading != null) mDialogLoading.dismiss();
                        if (savedPath.isEmpty()) ToastUtil.toastCenter("Loading");
                    });
                    // The screen closes only on a successful save while not finishing; otherwise
                    // it stays open with confirm enabled again.
                    if (!isFinishing() && photoPath != null) {
                        if (!savedPath.isEmpty()) {
                            Intent intent = new Intent();
                            intent.putExtra("key_image_path", savedPath)
                                .putExtra("key_image_position", position);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                    vConfirm.setEnabled(true);
                });
            // Keeping the subscription lets dispose cancel a save still running.
            this.disposable.add(saveSubscription);
        });

        vBack.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // Disposing cancels any save in progress before the screen closes.
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onBackPressed();
    }

    public static void start(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, PetCropActivity.class).putExtra("Photo_Path", path);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity activity, String path, int requestCode, int position) {
        Intent intent = new Intent(activity, PetCropActivity.class).putExtra("Photo_Path", path).putExtra("key_image_position", position);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Keeps extras already on the given intent, which is how PetCameraActivity passes the shape
     * flag.
     */
    public static void start(Activity activity, String path, int requestCode, int position, Intent intent) {
        activity.startActivityForResult(intent.putExtra("Photo_Path", path).putExtra("key_image_position", position), requestCode);
    }

    /**
     * Skips the disk cache so a file rewritten at the same path loads fresh, and loads at original
     * size without transforms so the crop works on full-resolution pixels.
     */
    public static void loadFull(ImageView imageView, String url) {
        RequestOptions options = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .override(Target.SIZE_ORIGINAL)
            .dontTransform();

        Glide.with(imageView).load(url).apply(options).into(imageView);
    }

    private void initCropOptions(boolean hasPosition) {
        // Aspect 1.0 gives a square frame; 16/9, about 1.78, gives a wide one.
        cropAreaView.setAspect(isRect ? 1.0f : 16.f / 9.f);
        cropAreaView.setRounded(false);
        cropAreaView.update(true);
    }

    @Override
    protected void onDestroy() {
        if (mDialogLoading != null) {
            mDialogLoading.dismiss();
        }

        super.onDestroy();
        // Disposing after super still cancels a save in flight so its callback cannot touch the
        // destroyed screen.
        disposable.dispose();
    }
}
