package com.zennorex.alarm.ui.pet.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.zennorex.alarm.R;
import com.zennorex.alarm.data.db.pet.PetInfoEntity;
import com.zennorex.alarm.data.db.pet.PetInfoManager;
import com.zennorex.alarm.data.db.pet.PetType;
import com.zennorex.alarm.ui.main.AlarmsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddPetActivityTest {
    private final PetInfoManager pets = new PetInfoManager(RuntimeEnvironment.getApplication());

    @Test
    public void firstRunAddsPetAndOpensMainScreen() throws Exception {
        AddPetActivity add = Robolectric.buildActivity(AddPetActivity.class).setup().get();
        add.findViewById(R.id.catView).performClick();
        add.findViewById(R.id.saveView).performClick();
        assertEquals("please input name", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.nameEditView)).setText("Tom");
        add.findViewById(R.id.saveView).performClick();
        assertEquals("please select birthday", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.birthdayView).performClick();
        PetScreens.answer(add, BirthdayActivity.class, b -> b.findViewById(R.id.toolbarRightText).performClick());
        Calendar today = Calendar.getInstance();
        String todayText = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH);
        assertEquals(todayText, ((TextView) add.findViewById(R.id.birthdayView)).getText().toString());

        add.findViewById(R.id.saveView).performClick();
        PetScreens.await(add::isFinishing);
        assertEquals(AlarmsListActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        List<PetInfoEntity> stored = pets.getPetEntityList().blockingGet();
        assertEquals(1, stored.size());
        assertEquals("Tom", stored.get(0).getName());
        assertEquals(PetType.Cat, stored.get(0).getType());
        assertEquals(stored.get(0).getUid(), PreferenceManager.getDefaultSharedPreferences(add).getLong("key_pet_id", -1));
    }

    @Test
    public void secondPetFromMyReturnsOk() throws Exception {
        PetInfoEntity first = new PetInfoEntity();
        first.setName("Tom");
        first.setType(PetType.Cat);
        first.setBirthDay(new java.util.Date());
        pets.upsertPet(first).blockingGet();

        AddPetActivity add = Robolectric.buildActivity(AddPetActivity.class).setup().get();
        shadowOf(add).setCallingActivity(new ComponentName(add, AlarmsListActivity.class)); // request 6
        add.findViewById(R.id.dogView).performClick();
        ((EditText) add.findViewById(R.id.nameEditView)).setText("Rex");
        add.findViewById(R.id.birthdayView).performClick();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("extra_result_birthday", "2020-3-7"));
        add.findViewById(R.id.saveView).performClick();
        PetScreens.await(add::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals(-1, PreferenceManager.getDefaultSharedPreferences(add).getLong("key_pet_id", -1));
        List<PetInfoEntity> stored = pets.getPetEntityList().blockingGet();
        assertEquals(2, stored.size());
        assertEquals("Rex", stored.get(1).getName());
        Calendar birthday = Calendar.getInstance();
        birthday.setTime(stored.get(1).getBirthDay());
        assertEquals(2020, birthday.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, birthday.get(Calendar.MONTH));
        assertEquals(7, birthday.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void typeChangeReturnsTypeOnly() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPetActivity.class)
                .putExtra("extra_type", "Dog").putExtra("extra_change_type", true);
        AddPetActivity add = Robolectric.buildActivity(AddPetActivity.class, intent).setup().get();
        add.findViewById(R.id.otherView).performClick();
        assertTrue(add.isFinishing());
        assertEquals("Other", shadowOf(add).getResultIntent().getStringExtra("extra_result_type"));
        assertFalse(pets.getPetEntityList().blockingGet().size() > 0);
    }
}
