package com.zennorex.alarm.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zennorex.alarm.R;
import com.zennorex.alarm.data.db.pet.PetInfoEntity;
import com.zennorex.alarm.data.db.pet.PetInfoManager;
import com.zennorex.alarm.data.db.pet.PetType;
import com.zennorex.alarm.data.db.petcord.PetRecordManager;
import com.zennorex.alarm.model.PetModel;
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
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class GrowthFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final GrowthFragment growth = GrowthFragment.getInstance();
    private final PetRecordManager records = new PetRecordManager(app);

    private PetModel pet(String name) {
        PetInfoEntity e = new PetInfoEntity();
        e.setName(name);
        e.setType(PetType.Dog);
        Calendar birthday = Calendar.getInstance();
        birthday.set(2020, Calendar.MARCH, 10);
        e.setBirthDay(birthday.getTime());
        e.setUid(new PetInfoManager(app).upsertPet(e).blockingGet());
        PetModel model = new PetModel();
        model.setEntity(e);
        return model;
    }

    /** Shows the Growth tab for the pets (the host appends the add tile) and waits for the timeline. */
    private RecyclerView show(PetModel... pets) throws Exception {
        List<PetModel> list = new ArrayList<>(List.of(pets));
        PetModel add = new PetModel();
        add.setAdd(true);
        list.add(add);
        growth.setPetModelList(list);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, growth).commitNow();
        RecyclerView timeline = host.findViewById(R.id.recordRecyclerView);
        RecordActivityTest.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return timeline;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void uploadedRecordShowsFirstWithAgeAndDate() throws Exception {
        PetModel rex = pet("Rex");
        records.upsertPetRecord(rex.getEntity().getUid(), "older", new ArrayList<>(), "2021-1-15", "").blockingGet();
        RecyclerView timeline = show(rex);
        assertEquals(1, timeline.getChildCount());
        // 10 months and 5 days after the birthday: a started month counts, and no "1 year".
        assertEquals("11 months 2021-01-15", text(timeline, 0, R.id.dateView));

        host.findViewById(R.id.addFabView).performClick();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, started.intent).setup().get();
        Intent result = RecordActivityTest.upload(record, "First walk", "/sdcard/a.jpg", "/sdcard/b.jpg");
        assertEquals(rex.getEntity().getUid(), result.getLongExtra("key_pet_id", -1));
        // The main screen hands result 7 on to the tab.
        growth.addRecord(result.getLongExtra("key_pet_id", -1), result.getLongExtra("key_pet_record_id", -1));
        RecordActivityTest.await(() -> timeline.getChildCount() == 2);

        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        assertTrue(text(timeline, 0, R.id.dateView).matches("\\d+ years? (\\d+ months? )?" + today));
        assertEquals("First walk", text(timeline, 0, R.id.commentView));
        assertEquals("older", text(timeline, 1, R.id.commentView));
        RecyclerView images = timeline.getChildAt(0).findViewById(R.id.imageRecyclerView);
        assertEquals(2, images.getChildCount());

        images.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View header = host.findViewById(R.id.imageHeaderView);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("2/2", ((TextView) header.findViewById(R.id.pagerNumView)).getText().toString());
        header.findViewById(R.id.arrowBackView).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, header.getVisibility());
    }

    @Test
    public void longTextTogglesMoreAndPackUp() throws Exception {
        PetModel rex = pet("Rex");
        String longText = "Walk.\nPark.\n" + "A long day at the park with friends. ".repeat(10).trim();
        records.upsertPetRecord(rex.getEntity().getUid(), longText, new ArrayList<>(), "2021-5-1", "").blockingGet();
        RecyclerView timeline = show(rex);
        TextView expand = timeline.getChildAt(0).findViewById(R.id.expandView);
        assertEquals(View.VISIBLE, expand.getVisibility());
        assertEquals("More", expand.getText().toString());
        String collapsed = text(timeline, 0, R.id.commentView);
        assertTrue(collapsed.length() < longText.length());

        expand.performClick();
        assertEquals("Pack up", expand.getText().toString());
        assertEquals(longText, text(timeline, 0, R.id.commentView));
        expand.performClick();
        assertEquals("More", expand.getText().toString());
        assertEquals(collapsed, text(timeline, 0, R.id.commentView));
    }

    @Test
    public void deletedRecordLeavesTimelineAndStore() throws Exception {
        PetModel rex = pet("Rex");
        records.upsertPetRecord(rex.getEntity().getUid(), "gone soon", new ArrayList<>(), "2021-5-1", "").blockingGet();
        RecyclerView timeline = show(rex);
        timeline.getChildAt(0).findViewById(R.id.deleteView).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.landarix.base.R.id.btn_positive).performClick();
        RecordActivityTest.await(() -> timeline.getChildCount() == 0);

        assertEquals(View.VISIBLE, host.findViewById(R.id.emptyLayout).getVisibility());
        assertTrue(records.getPetRecordList(rex.getEntity().getUid()).blockingGet().isEmpty());
    }

    @Test
    public void petPickedInCollapsedBarStaysSelectedWhenAnotherIsDeleted() throws Exception {
        PetModel a = pet("A"), b = pet("B"), c = pet("C");
        show(a, b, c);
        ((AppBarLayout) host.findViewById(R.id.appbarLayout)).setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.petInfoView).performClick();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        RecyclerView pets = pop.getContentView().findViewById(R.id.petListView);
        shadowOf(Looper.getMainLooper()).idle();
        pets.getChildAt(2).performClick();
        assertFalse(pop.isShowing());
        assertEquals("C", ((TextView) host.findViewById(R.id.petNameView)).getText().toString());
        RecordActivityTest.await(() -> !ShadowDialog.getLatestDialog().isShowing());

        growth.deletePet(a.getEntity().getUid(), 0);
        host.findViewById(R.id.addFabView).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(c.getEntity().getUid(), started.getLongExtra("key_pet_id", -1));
    }
}
