/*
 * Robolectric tests of adding a pet. The first-run flow goes from the splash screen through
 * AddPetActivity to the main screen, checking validation toasts, the stored pet and the
 * current-pet preference. A second pet added from the My tab is handed back to the main screen as
 * an activity result, and every tab's pet count is then compared. Change-type mode returns only
 * the chosen type. Background saves and loads are awaited with PetScreens.await, and sub-screens
 * are answered through PetScreens.answer or a faked result.
 */
package com.zennorex.alarm.ui.pet.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennorex.alarm.R;
import com.zennorex.alarm.data.db.pet.PetInfoEntity;
import com.zennorex.alarm.data.db.pet.PetInfoManager;
import com.zennorex.alarm.data.db.pet.PetType;
import com.zennorex.alarm.ui.SplashActivity;
import com.zennorex.alarm.ui.main.AlarmsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddPetActivityTest {
    /**
     * Storage access used to check what the screens saved.
     */
    private final PetInfoManager pets = new PetInfoManager(RuntimeEnvironment.getApplication());

    /** The tab's view on the main screen (0 Home ... 3 My). */
    private static View tab(AlarmsListActivity main, int i) {
        // Tab fragments are found by the tags "tab0" to "tab3"; requireView throws if that tab's
        // view has not been created.
        return main.getSupportFragmentManager().findFragmentByTag("tab" + i).requireView();
    }

    private static int petCount(AlarmsListActivity main, int i) {
        // The My tab lists pets in recyclerView and the other tabs in petRecyclerView; in My the
        // count includes one extra item, so two pets give 3.
        return ((RecyclerView) tab(main, i).findViewById(i == 3 ? R.id.recyclerView : R.id.petRecyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void firstRunAddsPetAndLandsOnMainScreenWithIt() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A second of looper time lets the splash screen start its next screen, which is expected
        // to be AddPetActivity when no pet is stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AddPetActivity add = Robolectric.buildActivity(AddPetActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.catView).performClick();
        add.findViewById(R.id.saveView).performClick();
        // The name is checked before the birthday, so the first save with neither reports only the
        // name.
        assertEquals("please input name", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.nameEditView)).setText("Tom");
        add.findViewById(R.id.saveView).performClick();
        assertEquals("please select birthday", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.birthdayView).performClick();
        // The birthday screen is confirmed without touching its wheels, so today's date is
        // expected back.
        PetScreens.answer(add, BirthdayActivity.class, b -> b.findViewById(R.id.toolbarRightText).performClick());
        Calendar today = Calendar.getInstance();
        // Months are 0-based in Calendar and the text is not zero-padded; 7 March 2020 reads
        // "2020-3-7".
        String todayText = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH);
        assertEquals(todayText, ((TextView) add.findViewById(R.id.birthdayView)).getText().toString());

        add.findViewById(R.id.saveView).performClick();
        PetScreens.await(add::isFinishing);
        List<PetInfoEntity> stored = pets.getPetEntityList().blockingGet();
        assertEquals(1, stored.size());
        assertEquals("Tom", stored.get(0).getName());
        assertEquals(PetType.Cat, stored.get(0).getType());
        // Saving a pet also makes it the current pet under key_pet_id.
        assertEquals(stored.get(0).getUid(), PreferenceManager.getDefaultSharedPreferences(add).getLong("key_pet_id", -1));

        AlarmsListActivity main = Robolectric.buildActivity(AlarmsListActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        TextView petNum = tab(main, 3).findViewById(R.id.petNumView);
        // The pet count is loaded in the background, so the header text is awaited before the
        // check.
        PetScreens.await(() -> "Pet management (1)".contentEquals(petNum.getText()));
        assertEquals("Pet management (1)", petNum.getText().toString());
    }

    @Test
    public void secondPetFromMyShowsInEveryTab() throws Exception {
        PetInfoEntity first = new PetInfoEntity();
        first.setName("Tom");
        first.setType(PetType.Cat);
        first.setBirthDay(new Date());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("key_pet_id", pets.upsertPet(first).blockingGet()).commit();
        AlarmsListActivity main = Robolectric.buildActivity(AlarmsListActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(3).performClick(); // My
        RecyclerView grid = tab(main, 3).findViewById(R.id.recyclerView);
        // One stored pet is expected to give two grid children, the second holding the add button.
        PetScreens.await(() -> grid.getChildCount() == 2);
        grid.getChildAt(1).findViewById(R.id.addPetView).performClick();

        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The main screen starts AddPetActivity with request code 6.
        assertEquals(6, started.requestCode);
        AddPetActivity add = Robolectric.buildActivity(AddPetActivity.class, started.intent).setup().get();
        // The calling activity is set so that AddPetActivity has a caller to return its result to.
        shadowOf(add).setCallingActivity(main.getComponentName());
        add.findViewById(R.id.dogView).performClick();
        ((EditText) add.findViewById(R.id.nameEditView)).setText("Rex");
        add.findViewById(R.id.birthdayView).performClick();
        // A faked birthday result "2020-3-7" stands in for the birthday screen; the stored date
        // below must parse back to 7 March 2020.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("extra_result_birthday", "2020-3-7"));
        add.findViewById(R.id.saveView).performClick();
        PetScreens.await(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        Calendar birthday = Calendar.getInstance();
        // The second stored pet is the one just added.
        birthday.setTime(pets.getPetEntityList().blockingGet().get(1).getBirthDay());
        assertEquals(2020, birthday.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, birthday.get(Calendar.MONTH));
        assertEquals(7, birthday.get(Calendar.DAY_OF_MONTH));

        // AddPetActivity's own result intent is delivered to the main screen under the request it
        // started.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        // Two pets give three items in the My grid, while the Home-side lists count 2.
        PetScreens.await(() -> petCount(main, 3) == 3);
        assertEquals("Pet management (2)", ((TextView) tab(main, 3).findViewById(R.id.petNumView)).getText().toString());
        assertEquals(2, petCount(main, 1));
        assertEquals(2, petCount(main, 2));
        assertEquals(2, main.getPetsManager().getPetModelList().size());
    }

    @Test
    public void typeChangeReturnsTypeOnly() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPetActivity.class)
                .putExtra("extra_type", "Dog").putExtra("extra_change_type", true);
        AddPetActivity add = Robolectric.buildActivity(AddPetActivity.class, intent).setup().get();
        add.findViewById(R.id.otherView).performClick();
        // Picking a type finishes the screen at once, with no save step.
        assertTrue(add.isFinishing());
        assertEquals("Other", shadowOf(add).getResultIntent().getStringExtra("extra_result_type"));
        // Change-type mode stores no pet.
        assertTrue(pets.getPetEntityList().blockingGet().isEmpty());
    }
}
