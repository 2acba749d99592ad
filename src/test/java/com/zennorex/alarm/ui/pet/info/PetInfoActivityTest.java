/*
 * Robolectric tests of the pet detail screen. storePet puts a Dog named by the test, born 7 March
 * 2020, into storage, and open starts PetInfoActivity for its uid and waits until the nickname is
 * shown. One test changes the name, birthday and avatar through sub-screens and a faked camera
 * result, then checks the result intent and the stored fields after back. Another deletes a pet
 * and checks that only that pet's reminders are removed. An unknown uid closes the screen.
 */
package com.zennorex.alarm.ui.pet.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.base.view.looper.Wheels;
import com.zennorex.alarm.R;
import com.zennorex.alarm.base.configuration.InjectKt;
import com.zennorex.alarm.base.configuration.Store;
import com.zennorex.alarm.data.db.alarm.AlarmEntity;
import com.zennorex.alarm.data.db.alarm.AlarmManager;
import com.zennorex.alarm.data.db.pet.PetInfoEntity;
import com.zennorex.alarm.data.db.pet.PetInfoManager;
import com.zennorex.alarm.data.db.pet.PetType;
import com.zennorex.alarm.ui.media.photo.PetCameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PetInfoActivityTest {
    /**
     * Storage access used to seed pets and to read back what the screen saved or deleted.
     */
    private final PetInfoManager pets = new PetInfoManager(RuntimeEnvironment.getApplication());

    private long storePet(String name) {
        PetInfoEntity pet = new PetInfoEntity();
        pet.setName(name);
        pet.setType(PetType.Dog);
        // GregorianCalendar months are 0-based, so MARCH gives 7 March 2020, the date the wheel
        // drags start from.
        pet.setBirthDay(new GregorianCalendar(2020, Calendar.MARCH, 7).getTime());
        pet.setAvatarUrl("");
        return pets.upsertPet(pet).blockingGet();
    }

    private PetInfoActivity open(long uid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PetInfoActivity.class).putExtra("extra_pet_id", uid);
        PetInfoActivity info = Robolectric.buildActivity(PetInfoActivity.class, intent).setup().get();
        // The pet loads in the background; a non-empty nickname shows it is in place.
        PetScreens.await(() -> ((android.widget.TextView) info.findViewById(R.id.nickNameView)).length() > 0);
        return info;
    }

    @Test
    public void aPetThatIsNotStoredClosesTheScreen() throws Exception {
        // The test stores no pet, so uid 99 is expected to find none.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PetInfoActivity.class).putExtra("extra_pet_id", 99L);
        PetInfoActivity info = Robolectric.buildActivity(PetInfoActivity.class, intent).setup().get();
        PetScreens.await(info::isFinishing);
        assertTrue(info.isFinishing());
    }

    @Test
    public void renameAndBirthdayAreSavedOnBack() throws Exception {
        long uid = storePet("Rex");
        PetInfoActivity info = open(uid);

        info.findViewById(R.id.nickNameHeaderView).performClick();
        PetScreens.answer(info, NameActivity.class, name -> {
            ((EditText) name.findViewById(R.id.nameEditView)).setText(" ");
            name.findViewById(R.id.toolbarRightText).performClick();
            assertFalse(name.isFinishing()); // an empty name is refused
            assertEquals("please input name", ShadowToast.getTextOfLatestToast());
            ((EditText) name.findViewById(R.id.nameEditView)).setText("Max");
            name.findViewById(R.id.toolbarRightText).performClick();
        });
        info.findViewById(R.id.birthdayHeaderView).performClick();
        PetScreens.answer(info, BirthdayActivity.class, birthday -> {
            ViewGroup wheels = birthday.findViewById(R.id.datePickerView);
            Wheels.drag(wheels.getChildAt(2), 1); // month 3 -> 4
            Wheels.drag(wheels.getChildAt(4), 1); // day 7 -> 8
            birthday.findViewById(R.id.toolbarRightText).performClick();
        });

        // avatar: the photo dialog's camera, whose cropped photo comes back as request 4
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        info.findViewById(R.id.avatarView).performClick();
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(com.landarix.base.R.id.rv_option);
        // Idling lets the dialog's option list lay out before its first child is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // The first option is expected to start PetCameraActivity for a result.
        options.getChildAt(0).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(PetCameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        // A faked camera result supplies the image path the pet should store as its avatar.
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("key_image_path", "/data/a.png"));

        // Pressing back saves the changes and finishes with RESULT_OK and key_pet_modify true.
        info.onBackPressed();
        assertTrue(info.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        assertTrue(shadowOf(info).getResultIntent().getBooleanExtra("key_pet_modify", false));
        // The save completes in the background, so the stored name is awaited before the fields
        // are read.
        PetScreens.await(() -> "Max".equals(pets.getPetInfoById(uid).blockingGet().getName()));
        PetInfoEntity saved = pets.getPetInfoById(uid).blockingGet();
        assertEquals("Max", saved.getName());
        assertEquals("/data/a.png", saved.getAvatarUrl());
        Calendar birthday = Calendar.getInstance();
        birthday.setTime(saved.getBirthDay());
        // One wheel step each moves 7 March to 8 April.
        assertEquals(Calendar.APRIL, birthday.get(Calendar.MONTH));
        assertEquals(8, birthday.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void deleteRemovesPetAndItsReminders() throws Exception {
        long uid = storePet("Rex");
        long other = storePet("Tom");
        AlarmManager alarms = new AlarmManager(RuntimeEnvironment.getApplication());
        // Rex gets two reminders and Tom one.
        for (long pet : new long[]{uid, uid, other}) {
            AlarmEntity alarm = new AlarmEntity();
            alarm.setPetId(pet);
            alarms.upsertAlarm(alarm).blockingGet();
        }
        Store store = InjectKt.globalInject(Store.class).getValue();
        // Waits until the shared store's alarms subject holds all three reminders before the
        // delete runs.
        PetScreens.await(() -> store.getAlarmsSubject().hasValue() && store.getAlarmsSubject().getValue().size() == 3);
        PetInfoActivity info = open(uid);
        // On this screen the toolbar's right text is the delete action; the change only happens
        // once the dialog is confirmed.
        info.findViewById(R.id.toolbarRightText).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.landarix.base.R.id.btn_positive).performClick();
        PetScreens.await(info::isFinishing);

        // The default here is true, so false must be set by the screen to mark a deletion instead
        // of an edit.
        assertFalse(shadowOf(info).getResultIntent().getBooleanExtra("key_pet_modify", true));
        // The pet is removed in the background, so its absence is awaited.
        PetScreens.await(() -> pets.getPetInfoById(uid).blockingGet() == null);
        assertNull(pets.getPetInfoById(uid).blockingGet());
        List<AlarmEntity> left = alarms.getAllAlarm().blockingGet();
        // Only Tom's reminder survives, so both of Rex's were deleted with him.
        assertEquals(1, left.size());
        assertEquals(other, left.get(0).getPetId());
    }
}
