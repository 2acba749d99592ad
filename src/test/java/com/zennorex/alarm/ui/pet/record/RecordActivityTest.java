/*
 * Robolectric tests that drive the pet record screen through its own views. They pick album images
 * through the add cell and its source dialog, type text, confirm a video from the video screen,
 * tap the toolbar's Upload and check the result intent, the stored row and the state of the grid
 * and viewer. JUnit makes a new instance for each test, so every test gets its own screen built
 * from the three fields. The public static helpers `upload` and `await` can be called from other
 * tests; `pick` must run before `upload` if the record should carry images.
 */
package com.zennorex.alarm.ui.pet.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zennorex.alarm.R;
import com.zennorex.alarm.data.db.petcord.PetRecordEntity;
import com.zennorex.alarm.data.db.petcord.PetRecordManager;
import com.zennorex.alarm.ui.media.player.VideoDetailActivity;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * `setup()` takes the screen through create, start and resume with pet id 5. The video test
     * later expects that id as the stored record's pet uid.
     */
    private final ActivityController<RecordActivity> controller = Robolectric.buildActivity(RecordActivity.class,
            new Intent(app, RecordActivity.class).putExtra("key_pet_id", 5L)).setup();
    private final RecordActivity record = controller.get();

    /** Runs the main looper (and its clock) until done, while the io threads work. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 500 rounds of 10 ms, about 5 s. `idleFor` advances the looper
        // clock so delayed posts run, and the sleep gives the io threads real time to finish.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // If the condition never held, this assertion fails the test instead of letting the caller
        // carry on silently.
        assertTrue(done.getAsBoolean());
    }

    /** Picks the images from the album through the add cell, types the text, taps Upload; returns the result. */
    public static Intent upload(RecordActivity record, String text, String... images) throws InterruptedException {
        // With no images the add cell is never tapped, so a text-only or video-only record goes
        // straight to the Upload tap.
        if (images.length > 0) pick(record, images);
        ((EditText) record.findViewById(R.id.editText)).setText(text);
        record.findViewById(R.id.toolbarRightText).performClick();
        // Storing runs off the main thread, and the screen finishes only once it ends, so the test
        // waits for `isFinishing` before reading the result.
        await(record::isFinishing);
        // A stored record ends with RESULT_OK. Callers read the new row's id from the returned
        // intent under key_pet_record_id.
        assertEquals(Activity.RESULT_OK, shadowOf(record).getResultCode());
        return shadowOf(record).getResultIntent();
    }

    private static void pick(RecordActivity record, String... images) {
        // The storage permissions are granted before the tap, because the test expects the tap to
        // reach the source dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView grid = record.findViewById(R.id.imageRecyclerView);
        // The add cell is the grid's last child; with no images picked it is the only one.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        // Idling lets the source dialog show before `getLatestDialog` is asked for it.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView sources = ShadowDialog.getLatestDialog().findViewById(com.landarix.base.R.id.rv_option);
        // The second option, index 1, is the one that starts the album picker; the next line
        // checks its request code of 4.
        sources.getChildAt(1).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(record).getNextStartedActivityForResult();
        assertEquals(4, picker.requestCode);
        // The test answers the picker as it would answer itself, with the chosen paths as a string
        // list under extra_result_selection_path.
        shadowOf(record).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(Arrays.asList(images))));
        // Idling lets the grid rebind with the returned paths.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates an empty mp4 in the cache dir and registers an 8x8 frame for its path with the
     * metadata retriever shadow. A frame request for that path then yields a bitmap, even though
     * the file has no content.
     */
    private String video() throws Exception {
        File file = new File(app.getCacheDir(), "walk.mp4");
        // `createNewFile` returns false if the file already exists, so each test may call
        // `video()` only once.
        assertTrue(file.createNewFile());
        ShadowMediaMetadataRetriever.addFrame(file.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        return file.getPath();
    }

    @Test
    public void uploadIsRefusedWhileEmpty() {
        // The first tap comes with nothing typed and no media. The text is then set and cleared so
        // the text watcher runs and ends on empty, and the second tap must be refused too.
        record.findViewById(R.id.toolbarRightText).performClick();
        EditText text = record.findViewById(R.id.editText);
        text.setText("x");
        text.setText("");
        record.findViewById(R.id.toolbarRightText).performClick();
        // Idling runs anything the taps posted, so a delayed finish would still show up in the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(record.isFinishing());
    }

    @Test
    public void textStopsAt500WithARedCounter() {
        EditText text = record.findViewById(R.id.editText);
        // 499 characters gives "499/500". Appending "yz" would make 501, but the field keeps only
        // 500, and the counter turns 0xFFE55C5C at the limit.
        text.setText("x".repeat(499));
        TextView counter = record.findViewById(R.id.textNumView);
        assertEquals("499/500", counter.getText().toString());
        text.append("yz");
        assertEquals(500, text.length());
        assertEquals("500/500", counter.getText().toString());
        assertEquals(0xFFE55C5C, counter.getCurrentTextColor());
    }

    @Test
    public void confirmedVideoReplacesImagesAndIsStored() throws Exception {
        String path = video();
        // The picker hands one video to the video screen, which confirms it back to this screen.
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, new Intent(app, VideoDetailActivity.class)
                .putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(Arrays.asList(path)))).setup().get();
        // Opened straight from the picker, the video screen plays at once and hides its delete
        // button. Delete only matters when the screen is opened from a stored video, as the last
        // test shows.
        assertTrue(((GSYVideoPlayer) detail.findViewById(R.id.mVideoView)).isPlaying());
        assertEquals(View.GONE, detail.findViewById(R.id.deleteView).getVisibility());
        // Confirm finishes the video screen and starts the record screen with the path.
        // `newIntent` delivers that intent to the existing record screen rather than building a
        // new one.
        detail.findViewById(R.id.tvConfirm).performClick();
        assertTrue(detail.isFinishing());
        Intent back = shadowOf(detail).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), back.getComponent().getClassName());
        controller.newIntent(back);

        // A confirmed video hides the image grid and shows the video layout in its place.
        assertEquals(View.GONE, record.findViewById(R.id.imageRecyclerView).getVisibility());
        assertEquals(View.VISIBLE, record.findViewById(R.id.videoLayout).getVisibility());
        // The text is empty and no images are picked, yet the upload is accepted because the video
        // is there.
        Intent result = upload(record, "");
        // The id defaults to -1 if the extra is missing. `blockingGet` waits on the manager's Rx
        // result.
        PetRecordEntity stored = new PetRecordManager(app).getRecordById(result.getLongExtra("key_pet_record_id", -1)).blockingGet();
        assertEquals(path, stored.getVideoPath());
        assertEquals(5L, stored.getPetUid());
        assertTrue(stored.getImgs().isEmpty());
    }

    @Test
    public void uploadLeavesTheGridWholeAndAFailedStoreSaysFail() throws Exception {
        pick(record, "/sdcard/a.jpg", "/sdcard/b.jpg");
        // Dropping the table makes the insert fail, which drives the screen's failure path.
        new PetRecordManager(app).appDatabase.getOpenHelper().getWritableDatabase().execSQL("DROP TABLE pets_record");
        record.findViewById(R.id.toolbarRightText).performClick();
        // The screen reports the failure with a "Fail" toast and stays open.
        await(() -> "Fail".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(record.isFinishing());
        // a, b and the add cell: a second tap sends both images again
        assertEquals(3, ((RecyclerView) record.findViewById(R.id.imageRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void viewerDeletesThePageItShowsAndTheLastImageForGood() throws Exception {
        // Grid child 1 is "b", so the tap opens the pager viewer on the second page. The
        // one-second idle lets the viewer show.
        pick(record, "/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg");
        RecyclerView grid = record.findViewById(R.id.imageRecyclerView);
        ViewPager pager = record.findViewById(R.id.pagerView);
        grid.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After "b" is deleted two pages remain, and the viewer steps back to index 0 ("a"), shown
        // as "1/2".
        record.findViewById(R.id.deleteView).performClick(); // b: the viewer steps back to a
        assertEquals(0, pager.getCurrentItem());
        assertEquals("1/2", ((TextView) record.findViewById(R.id.pagerNumView)).getText().toString());
        record.findViewById(R.id.deleteView).performClick(); // a
        record.findViewById(R.id.deleteView).performClick(); // c, the last: the viewer closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Each delete in the viewer also leaves the grid, so after all three only the add cell
        // remains.
        assertEquals(1, grid.getAdapter().getItemCount()); // the add cell alone
    }

    @Test
    public void pagerShowsPositionAndDeletedVideoLeavesOneAddCell() throws Exception {
        pick(record, "/sdcard/a.jpg", "/sdcard/b.jpg");
        RecyclerView grid = record.findViewById(R.id.imageRecyclerView);
        // Tapping "b", the second of two images, shows "2/2". A back press then closes only the
        // viewer, and the grid still holds a, b and the add cell.
        grid.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2/2", ((TextView) record.findViewById(R.id.pagerNumView)).getText().toString());
        record.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, grid.getChildCount());

        // A new intent carrying EXTRA_SELECT_VIDEO gives the screen a video in the same way the
        // confirm step does.
        controller.newIntent(new Intent(app, RecordActivity.class).putExtra(VideoDetailActivity.EXTRA_SELECT_VIDEO, video()));
        record.findViewById(R.id.videoView).performClick();
        ShadowActivity.IntentForResult player = shadowOf(record).getNextStartedActivityForResult();
        // Tapping the stored video opens the video screen for a result with request code 16.
        assertEquals(16, player.requestCode);
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, player.intent).setup().get();
        detail.findViewById(R.id.deleteView).performClick();
        // The video screen's delete result is handed back to the record screen as Android would.
        shadowOf(record).receiveResult(player.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, record.findViewById(R.id.videoLayout).getVisibility());
        // With the video gone the layout hides, and the grid holds one add cell: the images picked
        // earlier did not come back.
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}
