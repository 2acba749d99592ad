/*
 * Tests the Growth tab's record timeline through the full app start. Each test stores dog pets and
 * records through the managers. open then commits the pet ids, routes through the splash, taps the
 * third tab, and polls until the timeline has the expected number of rows and the latest dialog is
 * closed. The tests then drive an upload through RecordActivity, expand and collapse long text,
 * delete a record, and pick a pet in the collapsed bar. They check both the views and the data
 * read back through the managers.
 */
package com.zennorex.alarm.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zennorex.alarm.R;
import com.zennorex.alarm.data.db.pet.PetInfoEntity;
import com.zennorex.alarm.data.db.pet.PetInfoManager;
import com.zennorex.alarm.data.db.pet.PetType;
import com.zennorex.alarm.data.db.petcord.PetRecordManager;
import com.zennorex.alarm.ui.SplashActivity;
import com.zennorex.alarm.ui.main.AlarmsListActivity;
import com.zennorex.alarm.ui.pet.record.RecordActivity;
import com.zennorex.alarm.ui.pet.record.RecordActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class GrowthFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PetRecordManager records = new PetRecordManager(app);
    private AlarmsListActivity main;

    private long pet(String name) {
        PetInfoEntity e = new PetInfoEntity();
        e.setName(name);
        e.setType(PetType.Dog);
        Calendar birthday = Calendar.getInstance();
        // Only the date is set, so the hour and minute of the moment of the call are kept. The
        // birthday lies more than a year back, which is why the ages below include years.
        birthday.set(2020, Calendar.MARCH, 10);
        e.setBirthDay(birthday.getTime());
        return new PetInfoManager(app).upsertPet(e).blockingGet();
    }

    /**
     * Starts the app (the splash routes to the main screen), opens the Growth tab and waits for the
     * timeline of the pet Growth showed last time to hold this many records.
     */
    private RecyclerView open(long shownPet, int records) throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // key_pet_id lets the splash route to the main screen, and key_growth_pet_id chooses the
        // pet Growth shows first.
        prefs.edit().putLong("key_pet_id", shownPet).putLong("key_growth_pet_id", shownPet).commit();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main = Robolectric.buildActivity(AlarmsListActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(2).performClick();
        RecyclerView timeline = growth().findViewById(R.id.recordRecyclerView);
        // The rows can be counted while a dialog still covers the screen, so the test also waits
        // for the latest dialog to close before any tap.
        RecordActivityTest.await(() -> timeline.getChildCount() == records && !ShadowDialog.getLatestDialog().isShowing());
        return timeline;
    }

    private View growth() {
        return main.getSupportFragmentManager().findFragmentByTag("tab2").requireView();
    }

    /**
     * Row is a child index, so only rows that are laid out can be read.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void uploadedRecordShowsFirstWithAgeAndDate() throws Exception {
        long rex = pet("Rex");
        records.upsertPetRecord(rex, "older", new ArrayList<>(), "2021-1-15", "").blockingGet();
        RecyclerView timeline = open(rex, 1);
        // 10 months and 5 days after the birthday: a started month counts, and no "1 year".
        assertEquals("11 months 2021-01-15", text(timeline, 0, R.id.dateView));

        growth().findViewById(R.id.addFabView).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The fab starts RecordActivity for a result with request code 7, and that same intent is
        // used to hand the result back.
        assertEquals(7, started.requestCode);
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, started.intent).setup().get();
        // The activity is built from the started intent and driven by RecordActivityTest.upload.
        // Its result intent has to carry Rex's id so the timeline knows which pet to reload.
        Intent result = RecordActivityTest.upload(record, "First walk", "/sdcard/a.jpg", "/sdcard/b.jpg");
        assertEquals(rex, result.getLongExtra("key_pet_id", -1));
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result);
        RecordActivityTest.await(() -> timeline.getChildCount() == 2);

        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        // The new record is dated today and sorts above the older one. Its age shows at least one
        // year, and the month part is optional when no month has started past the whole years.
        assertTrue(text(timeline, 0, R.id.dateView).matches("\\d+ years? (\\d+ months? )?" + today));
        assertEquals("First walk", text(timeline, 0, R.id.commentView));
        assertEquals("older", text(timeline, 1, R.id.commentView));
        RecyclerView images = timeline.getChildAt(0).findViewById(R.id.imageRecyclerView);
        assertEquals(2, images.getChildCount());

        // An image opens the full-screen pager over the hidden tab bar; its back arrow closes it.
        images.getChildAt(1).performClick();
        // A second of looper time lets the delayed steps that open the pager and hide the tab bar
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View header = growth().findViewById(R.id.imageHeaderView);
        assertEquals(View.VISIBLE, header.getVisibility());
        // Tapping the second of two images opens the pager on that image, so the counter reads
        // 2/2.
        assertEquals("2/2", ((TextView) header.findViewById(R.id.pagerNumView)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.tabLayout).getVisibility());
        header.findViewById(R.id.arrowBackView).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Closing leaves the header INVISIBLE rather than GONE and brings the tab bar back.
        assertEquals(View.INVISIBLE, header.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tabLayout).getVisibility());
    }

    @Test
    public void longTextTogglesMoreAndPackUp() throws Exception {
        long rex = pet("Rex");
        // Two line breaks plus ten copies of one sentence make the text long enough for the row to
        // collapse it and offer More.
        String longText = "Walk.\nPark.\n" + "A long day at the park with friends. ".repeat(10).trim();
        records.upsertPetRecord(rex, longText, new ArrayList<>(), "2021-5-1", "").blockingGet();
        RecyclerView timeline = open(rex, 1);
        TextView expand = timeline.getChildAt(0).findViewById(R.id.expandView);
        assertEquals(View.VISIBLE, expand.getVisibility());
        assertEquals("More", expand.getText().toString());
        String collapsed = text(timeline, 0, R.id.commentView);
        // The collapsed text is kept so it can be compared after Pack up restores it.
        assertTrue(collapsed.length() < longText.length());

        expand.performClick();
        assertEquals("Pack up", expand.getText().toString());
        assertEquals(longText, text(timeline, 0, R.id.commentView));
        timeline.getAdapter().notifyItemChanged(0); // bound again, as after scrolling back: still open
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The row view is looked up again because rebinding may hand back a different view.
        expand = timeline.getChildAt(0).findViewById(R.id.expandView);
        assertEquals("Pack up", expand.getText().toString());
        assertEquals(longText, text(timeline, 0, R.id.commentView));
        expand.performClick();
        assertEquals("More", expand.getText().toString());
        assertEquals(collapsed, text(timeline, 0, R.id.commentView));
    }

    @Test
    public void deletedRecordLeavesTimelineAndStore() throws Exception {
        long rex = pet("Rex");
        records.upsertPetRecord(rex, "gone soon", new ArrayList<>(), "2021-5-1", "").blockingGet();
        RecyclerView timeline = open(rex, 1);
        timeline.getChildAt(0).findViewById(R.id.deleteView).performClick();
        // The row's delete asks for confirmation, and the dialog's positive button carries it out.
        ShadowDialog.getLatestDialog().findViewById(com.landarix.base.R.id.btn_positive).performClick();
        RecordActivityTest.await(() -> timeline.getChildCount() == 0);

        // Both the empty layout and the store must show that the record is gone, not only the
        // list.
        assertEquals(View.VISIBLE, growth().findViewById(R.id.emptyLayout).getVisibility());
        assertTrue(records.getPetRecordList(rex).blockingGet().isEmpty());
    }

    @Test
    public void petPickedInCollapsedBarStaysSelectedWhenAnotherIsDeleted() throws Exception {
        long a = pet("A"), b = pet("B"), c = pet("C");
        // Three pets are stored and Growth opens on A, which has no records, so the timeline has
        // zero rows.
        open(a, 0);
        ((AppBarLayout) growth().findViewById(R.id.appbarLayout)).setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        growth().findViewById(R.id.petInfoView).performClick();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        RecyclerView pets = pop.getContentView().findViewById(R.id.petListView);
        shadowOf(Looper.getMainLooper()).idle();
        // The third entry is C. Picking it closes the popup and puts C's name in the bar.
        pets.getChildAt(2).performClick();
        assertFalse(pop.isShowing());
        assertEquals("C", ((TextView) growth().findViewById(R.id.petNameView)).getText().toString());

        // My tab: pet A's card opens PetInfo (request 275), whose Delete removes A.
        ViewGroup tabs = main.findViewById(R.id.tabLayout);
        tabs.getChildAt(3).performClick();
        RecyclerView myPets = main.getSupportFragmentManager().findFragmentByTag("tab3").requireView().findViewById(R.id.recyclerView);
        // With three pets, the My tab lists four items once they have loaded.
        RecordActivityTest.await(() -> myPets.getChildCount() == 4);
        myPets.getChildAt(0).findViewById(R.id.contentView).performClick();
        ShadowActivity.IntentForResult petInfo = shadowOf(main).getNextStartedActivityForResult();
        // The row is removed from the store first, and the result then tells the main activity
        // which pet is gone.
        new PetInfoManager(app).deletePetInfo(a).blockingAwait();
        shadowOf(main).receiveResult(petInfo.intent, Activity.RESULT_OK,
                new Intent().putExtra("extra_pet_id", a).putExtra("key_pet_modify", false));
        shadowOf(Looper.getMainLooper()).idle();
        tabs.getChildAt(2).performClick();
        growth().findViewById(R.id.addFabView).performClick();
        // Back on Growth, the fab's intent still carries C's id, so deleting A did not move the
        // pick to another pet.
        assertEquals(c, shadowOf(main).getNextStartedActivity().getLongExtra("key_pet_id", -1));
    }
}
