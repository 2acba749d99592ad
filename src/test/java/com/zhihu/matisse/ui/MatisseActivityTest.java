/*
 * Tests the Matisse picker over Robolectric's fake media provider, filled with a jpeg, a gif, a
 * png and an mp4. Each test configures the picker from the host, builds the picker screen from the
 * intent the host started, and taps grid cells and Confirm. It then checks the returned paths, the
 * crop round trip back to the host, or the single video handed to the video screen.
 */
package com.zhihu.matisse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.base.constant.Constant;
import com.zennorex.alarm.ui.media.photo.Crop;
import com.zennorex.alarm.ui.media.photo.Crop.Host;
import com.zennorex.alarm.ui.media.player.VideoDetailActivity;
import com.zennorex.alarm.ui.media.photo.PetCropActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.FakeMediaProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MatisseActivityTest {

    /**
     * Crop.Host records the request code and intent of the last result it received, read below as
     * `request` and `data`.
     */
    private Host host;
    /**
     * The intent the host started, kept so the picker's result can be handed back to the host
     * against it.
     */
    private Intent toPicker;

    @Before
    public void setUp() throws Exception {
        // Registering the fake provider under the media authority sends the inserts below, and the
        // picker's queries, to Robolectric's in-memory store.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        host = Robolectric.buildActivity(Host.class).setup().get();
        for (String name : new String[]{"cat.jpg", "anim.gif", "dog.png", "clip.mp4"}) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            // "cat.jpg" gives "image/jpeg", "anim.gif" gives "image/gif" and "dog.png" gives
            // "image/png"; the mp4 gets "video/mp4".
            values.put(MediaStore.MediaColumns.MIME_TYPE, name.endsWith("mp4") ? "video/mp4"
                    : "image/" + name.substring(name.indexOf('.') + 1).replace("jpg", "jpeg"));
            // The video goes into the video table and the other files into the image table.
            host.getContentResolver().insert(name.endsWith("mp4") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    private MatisseActivity openPicker() {
        toPicker = shadowOf(host).getNextStartedActivity();
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, toPicker).setup().get();
        // Idling lets the album load and the grid fill before any cell is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    /**
     * Cells are tapped in the given order, and that order becomes the selection order of the
     * result.
     */
    private static void tap(MatisseActivity picker, int... positions) {
        RecyclerView grid = picker.findViewById(R.id.matisseGrid);
        for (int position : positions) {
            grid.getChildAt(position).performClick();
        }
        picker.findViewById(R.id.matisseConfirm).performClick();
    }

    @Test
    public void listsStillImagesNewestFirstAndReturnsTwoPicked() {
        Matisse.from(host).choose(MimeType.ofSubImage()).showSingleMediaType(true).maxSelectable(9)
                .thumbnailScale(0.85f).forResult(4);
        MatisseActivity picker = openPicker();
        // With still images only and a single media type, the gif and the video are left out,
        // which leaves cat and dog.
        assertEquals(2, ((RecyclerView) picker.findViewById(R.id.matisseGrid)).getAdapter().getItemCount());

        // Newest first puts dog, inserted after cat, at 0. Tapping 1 then 0 selects cat and then
        // dog, the order the paths come back in.
        tap(picker, 1, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<String> paths = shadowOf(picker).getResultIntent().getStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH);
        assertEquals(2, paths.size());
        // The pattern allows extra text after the display name, since a stored file name may
        // differ from it.
        assertTrue(paths.get(0).matches(".*/cat.*\\.jpg"));
        assertTrue(paths.get(1).matches(".*/dog.*\\.png"));
    }

    @Test
    public void oneImageGoesThroughTheCropBackToTheCaller() throws Exception {
        // With one selectable image and a crop screen, the picker passes the chosen picture on for
        // cropping. The second argument of `forResult` comes back as key_image_position.
        Matisse.from(host).choose(MimeType.ofSubImage()).showSingleMediaType(true).maxSelectable(1)
                .thumbnailScale(0.85f).toActivity(PetCropActivity.class, false, Constant.REQUEST_CODE_CROP_IMAGE).forResult(4, 1);
        MatisseActivity picker = openPicker();
        tap(picker, 0);
        Intent toCrop = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The fake provider holds no file data, so the test writes a 400x300 PNG at the path the
        // picker handed to the crop screen.
        File picture = new File(toCrop.getStringExtra("Photo_Path"));
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The crop's result goes to the picker, and the picker's result then goes to the host, as
        // the screens would pass them on.
        shadowOf(picker).receiveResult(toCrop, Activity.RESULT_OK, Crop.run(toCrop));
        shadowOf(host).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(4, host.request);
        assertEquals(1, host.data.getIntExtra("key_image_position", -1));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(host.data.getStringExtra("key_image_path"), bounds);
        // The source is 400x300, a 4:3 picture, and the saved image must come out at 16:9 within
        // 0.02.
        assertEquals(16f / 9f, bounds.outWidth / (float) bounds.outHeight, 0.02f);
    }

    @Test
    public void onePickedVideoGoesToTheVideoScreen() {
        Matisse.from(host).choose(MimeType.ofAll()).showSingleMediaType(true).maxSelectable(9)
                .thumbnailScale(0.85f).toVideoActivity(VideoDetailActivity.class, Constant.REQUEST_CODE_VIDEO).forResult(4, 0);
        MatisseActivity picker = openPicker();
        // The video, inserted last, is newest and sits at 0. The picture tapped at 1 after it must
        // not go along with it.
        tap(picker, 0, 1); // the video, then a picture that may not join it

        Intent started = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(VideoDetailActivity.class.getName(), started.getComponent().getClassName());
        ArrayList<String> paths = started.getStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH);
        // Only the video's path is passed on; the picture is dropped.
        assertEquals(1, paths.size());
        assertTrue(paths.get(0).matches(".*/clip.*\\.mp4"));
    }
}
