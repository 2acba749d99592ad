/*
 * Tests the two camera screens started from a plain host activity with the camera and storage
 * permissions granted. The pet camera takes a picture, waits for the use-picture button, and on
 * confirm finishes with RESULT_OK and a non-empty image file path. The plain camera shows the
 * album button and hides the camera switch.
 */
package com.zhihu.matisse.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.landarix.base.constant.Constant;
import com.zennorex.alarm.ui.media.photo.Crop;
import com.zennorex.alarm.ui.media.photo.PetCameraActivity;
import com.zhihu.matisse.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    private final Activity host = Robolectric.setupActivity(Activity.class);

    @Before
    public void grant() {
        // Permissions are granted before each test, ahead of any camera screen being built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void petCameraTakesConfirmsAndReturnsThePhoto() {
        // Starts the pet camera for a result from the host. The test then builds that screen from
        // the recorded intent, since Robolectric does not launch it.
        PetCameraActivity.start(host, Constant.REQUEST_CODE_CAMERA, -1, true); // as a new record asks: no crop
        PetCameraActivity camera = Robolectric.buildActivity(PetCameraActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        assertEquals(View.VISIBLE, camera.findViewById(R.id.btnSwitch).getVisibility());
        camera.findViewById(R.id.btnTack).performClick();
        // The capture finishes asynchronously, and the use-picture button only shows once a
        // picture is ready.
        Crop.await(() -> camera.findViewById(R.id.tvUsePictures).getVisibility() == View.VISIBLE);
        camera.findViewById(R.id.tvUsePictures).performClick();

        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // The file named by key_image_path must exist and hold data; `length()` is 0 for a missing
        // file.
        assertTrue(new File(shadowOf(camera).getResultIntent().getStringExtra("key_image_path")).length() > 0);
    }

    @Test
    public void plainCameraOffersTheAlbumInsteadOfTheSwitch() {
        CameraActivity.start(host, null);
        // The plain camera is started without a result, so its intent is read with
        // `getNextStartedActivity`.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, camera.findViewById(R.id.btnPhotoAlbum).getVisibility());
        assertEquals(View.GONE, camera.findViewById(R.id.btnSwitch).getVisibility());
    }
}
