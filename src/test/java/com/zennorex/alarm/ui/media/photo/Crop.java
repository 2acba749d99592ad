package com.zennorex.alarm.ui.media.photo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.landarix.base.view.gesture.view.GestureImageView;
import com.zennorex.alarm.R;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/**
 * Test helpers: a caller; runs the crop screen a started intent names to its result, and waits for work
 * that other threads (Glide, the io scheduler) hand back to the main looper.
 */
public class Crop {

    /** A caller: keeps the last result it got. */
    public static class Host extends Activity {
        public int request;
        public Intent data;

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            request = resultCode == RESULT_OK ? requestCode : -1;
            this.data = data;
        }
    }

    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Confirms the crop once the image is in and returns the screen's result intent.
     */
    public static Intent run(Intent started) {
        PetCropActivity crop = Robolectric.buildActivity(PetCropActivity.class, started).setup().get();
        GestureImageView viewer = crop.findViewById(R.id.cropViewer);
        await(() -> viewer.crop() != null);
        crop.findViewById(R.id.tv_confirm).performClick();
        await(crop::isFinishing);
        assertTrue(shadowOf(crop).getResultCode() == Activity.RESULT_OK);
        return shadowOf(crop).getResultIntent();
    }
}
