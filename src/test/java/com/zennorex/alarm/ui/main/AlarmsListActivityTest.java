/*
 * Exercises the main screen through the full app start. Helpers store dog pets through
 * PetInfoManager and commit the first pet's id. They then build the splash, advance its one-second
 * delay, and start AlarmsListActivity with the intent the splash asked for. The tabs are fragments
 * found by the tags tab0 to tab3, with Home at index 0 holding a banner pager of pet pages, a
 * check-in calendar and a clock-in button. The tests tap views, feed back activity results, and
 * poll with waitFor, which both sleeps and advances the main looper. They check the screen as well
 * as the check-in, alarm and pet data read back through the managers.
 */
package com.zennorex.alarm.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.landarix.base.view.tab.CommonTabLayout;
import com.zennorex.alarm.R;
import com.zennorex.alarm.data.db.alarm.AlarmEntity;
import com.zennorex.alarm.data.db.alarm.AlarmManager;
import com.zennorex.alarm.data.db.checkIn.CheckInManager;
import com.zennorex.alarm.data.db.pet.PetInfoEntity;
import com.zennorex.alarm.data.db.pet.PetInfoManager;
import com.zennorex.alarm.data.db.pet.PetType;
import com.zennorex.alarm.ui.SplashActivity;
import com.zennorex.alarm.ui.main.adapter.calendar.CalendarCheckInView;
import com.zennorex.alarm.ui.main.adapter.calendar.CalendarWrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AlarmsListActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final PetInfoManager pets = new PetInfoManager(context);
    /**
     * Row ids returned by upsertPet, in the order the names were stored. Index 0 is the pet
     * committed as key_pet_id.
     */
    private final List<Long> uids = new ArrayList<>();
    private AlarmsListActivity activity;

    /** Stores the pets, then starts the app: the splash routes to the main screen. */
    private void open(String... names) {
        store(names);
        start(names[0]);
    }

    /**
     * Stores every name as a dog with the same birthday, collects the returned ids and commits the
     * first one as key_pet_id, which sends the splash to the main screen.
     */
    private void store(String... names) {
        Calendar born = Calendar.getInstance(); // the 1st, ten months back (last year, but in December)
        born.add(Calendar.MONTH, -10);
        born.set(Calendar.DAY_OF_MONTH, 1);
        for (String name : names) {
            PetInfoEntity pet = new PetInfoEntity();
            pet.setName(name);
            pet.setType(PetType.Dog);
            pet.setBirthDay(born.getTime());
            uids.add(pets.upsertPet(pet).blockingGet());
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("key_pet_id", uids.get(0)).commit();
    }

    private void start(String firstPet) {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A second of looper time lets the splash's delayed routing run. Its started intent is
        // then used to build the main activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity = Robolectric.buildActivity(AlarmsListActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // The first pet's page must be attached before the extra 600 ms, or Home's loading may not
        // have finished when that time runs.
        waitFor(() -> homePage(firstPet) != null);
        // Home applies its pets (and picks its pet) 600 ms after they load, behind a loading dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * The i == 0 clause makes the loop run at least once even when the condition already holds, so
     * 50 ms of looper time always passes. After that it runs up to 200 rounds: a 5 ms sleep for
     * work off the main thread, then 50 ms of looper time for posted callbacks. The final assert
     * fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i == 0 || i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException ignored) {
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Returns null when no fragment with that tag has been added.
     */
    private Fragment tab(int i) {
        return activity.getSupportFragmentManager().findFragmentByTag("tab" + i);
    }

    /**
     * Tab 3 lists pets in recyclerView and the others in petRecyclerView. The count comes from the
     * adapter, so rows that are not laid out are counted too.
     */
    private int petCount(int tab) {
        RecyclerView list = tab(tab).requireView().findViewById(tab == 3 ? R.id.recyclerView : R.id.petRecyclerView);
        return list.getAdapter().getItemCount();
    }

    /** Home's banner page showing the pet of this name, or null. */
    private View homePage(String name) {
        // The first child of bannerView is the ViewPager2, whose first child is its internal
        // RecyclerView of pages. Only pages that are currently attached are searched, so a pet
        // whose page is not laid out reads as null.
        RecyclerView pages = (RecyclerView) ((ViewGroup) ((ViewGroup) tab(0).requireView().findViewById(R.id.bannerView)).getChildAt(0)).getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            TextView nameView = pages.getChildAt(i).findViewById(R.id.nameView);
            if (name.contentEquals(nameView.getText())) return pages.getChildAt(i);
        }
        return null;
    }

    private Set<Integer> checkedDays(long uid) {
        Calendar today = Calendar.getInstance();
        // The check-in days are keyed by year, a dash and the zero-padded month. Calendar months
        // start at 0, hence the + 1.
        String key = String.format("%d-%02d", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
        Set<Integer> days = new CheckInManager(context).getCheckInRemindById(uid, today.get(Calendar.YEAR),
                today.get(Calendar.MONTH) + 1).blockingGet().getDays().get(key);
        // No entry for this month means no check-ins, which is returned as an empty set so callers
        // can compare directly.
        return days == null ? Set.of() : days;
    }

    @Test
    public void fourTabsSwitch() {
        open("Rex");
        CommonTabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getChildCount());
        assertEquals("Growth", ((TextView) tabs.getChildAt(2).findViewById(R.id.tv_tab_title)).getText().toString());
        assertTrue(tab(0).isVisible());
        // After each click on tabs 1, 2, 3 and then back to 0, exactly the tapped tab's fragment
        // must be visible.
        for (int i : new int[]{1, 2, 3, 0}) {
            tabs.getChildAt(i).performClick();
            for (int j = 0; j < 4; j++) assertEquals(i == j, tab(j).isVisible());
        }
        // every tab got the pet
        for (int i = 1; i < 4; i++) assertEquals(i == 3 ? 2 : 1, petCount(i));
    }

    @Test
    public void backgroundForSecondPetLandsOnItAndIsStored() {
        open("Rex", "Bella");
        // Storage permissions are granted before the background tap so the photo flow does not
        // stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Bella's page must be attached before its views can be read.
        waitFor(() -> homePage("Bella") != null);
        // a started month counts; a later month of last year borrows the year
        String age = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 1 ? "10 months" : "11 months";
        // Born on the 1st ten months back: on the 15th of this month that is ten whole months plus
        // a started eleventh, so "11 months"; on the 1st itself it is exactly "10 months".
        assertEquals(age, ((TextView) homePage("Bella").findViewById(R.id.yearView)).getText().toString());
        homePage("Bella").findViewById(R.id.addBackgroundView).performClick();
        // the photo dialog: the camera, whose (cropped) result comes back as request 4
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(com.landarix.base.R.id.rv_option);
        // Idling lets the dialog's option list lay out its rows before the first one is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        options.getChildAt(0).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(4, camera.requestCode);
        // The path comes back as the camera-and-crop result for request 4, and the activity then
        // stores it for the pet on the shown page.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("key_image_path", "/data/bg.png"));

        waitFor(() -> "/data/bg.png".equals(pets.getPetInfoById(uids.get(1)).blockingGet().getBackgroundImageName()));
        // Only the second pet's row gets the path, while the first keeps an empty name, so the
        // background goes to the shown pet and not to the first one.
        assertEquals("", pets.getPetInfoById(uids.get(0)).blockingGet().getBackgroundImageName());
        // The add-background button hides only on the page whose pet now has a picture.
        assertEquals(View.GONE, homePage("Bella").findViewById(R.id.addBackgroundView).getVisibility());
        assertEquals(View.VISIBLE, homePage("Rex").findViewById(R.id.addBackgroundView).getVisibility());
    }

    @Test
    public void clockInThenRevokeToday() {
        open("Rex");
        View box = tab(0).requireView().findViewById(R.id.checkInBox);
        TextView label = tab(0).requireView().findViewById(R.id.txtPress);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // The first tap checks in today, and the label turns to Revoke once the write is done. The
        // second tap revokes it, the label returns to Clock in, and the stored set is empty again.
        box.performClick();
        waitFor(() -> "Revoke".contentEquals(label.getText()));
        assertEquals(Set.of(today), checkedDays(uids.get(0)));
        box.performClick();
        waitFor(() -> "Clock in".contentEquals(label.getText()));
        assertTrue(checkedDays(uids.get(0)).isEmpty());
    }

    @Test
    public void emptyCellBeforeTheFirstPicksNothing() {
        open("Rex");
        CalendarCheckInView calendar = tab(0).requireView().findViewById(R.id.checkInView);
        // Today's pick is taken before paging, so the test can show that tapping the blank cell
        // leaves it unchanged.
        CalendarWrap today = calendar.getCheckInWrap();
        // back to a month whose grid starts with empty cells
        while (calendar.getAdapter().getData().get(0).isCurrentMonth()) {
            calendar.findViewById(R.id.leftArrowView).performClick();
        }
        // Lets the adapter rebind the older month before its first cell is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView grid = calendar.findViewById(R.id.calendarRecyclerView);
        grid.getChildAt(0).performClick();
        // The blank cell changes neither the picked date nor its own selection, so the check-in
        // below still goes to today.
        assertEquals(today, calendar.getCheckInWrap());
        assertFalse(calendar.getAdapter().getData().get(0).isSelected());
        TextView label = tab(0).requireView().findViewById(R.id.txtPress);
        tab(0).requireView().findViewById(R.id.checkInBox).performClick();
        waitFor(() -> "Revoke".contentEquals(label.getText()));
        assertEquals(Set.of(today.getDay()), checkedDays(uids.get(0)));
    }

    /** Whether Home's calendar marks today as checked in. */
    private boolean todayMarked() {
        CalendarCheckInView calendar = tab(0).requireView().findViewById(R.id.checkInView);
        // A cell counts only if it is both today's cell and marked as checked in.
        return calendar.getAdapter().getData().stream().anyMatch(day -> day.isCurrentDay() && day.isCheckIn());
    }

    @Test
    public void homeCalendarAndButtonFollowTheShownPet() {
        // Rex's check-in for today and Mimi's alarm are written straight through the managers
        // before the app starts.
        store("Rex", "Mimi");
        Calendar now = Calendar.getInstance();
        CalendarWrap today = new CalendarWrap();
        today.setYear(now.get(Calendar.YEAR));
        // CalendarWrap months run from 1 to 12, unlike Calendar's 0-based months.
        today.setMonth(now.get(Calendar.MONTH) + 1);
        today.setDay(now.get(Calendar.DAY_OF_MONTH));
        new CheckInManager(context).upsertCheckInRecord(uids.get(0), today).blockingGet();
        // Mimi has a reminder on another day of this month
        int reminded = today.getDay() == 1 ? 2 : 1;
        AlarmEntity alarm = new AlarmEntity();
        alarm.setPetId(uids.get(1));
        alarm.setYear(today.getYear());
        alarm.setMonth(today.getMonth());
        alarm.getDays().add(reminded);
        new AlarmManager(context).upsertAlarm(alarm).blockingGet();
        // Mimi was the pet last shown on Home; the restart shows the first pet, Rex
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("key_home_pet_id", uids.get(1)).commit();
        start("Rex");
        TextView label = tab(0).requireView().findViewById(R.id.txtPress);
        // Rex's check-in for today marks the calendar and sets the button to Revoke.
        assertTrue(todayMarked());
        assertEquals("Revoke", label.getText().toString());

        // a month back, then the swipe to Mimi shows this month again, title and dots included
        CalendarCheckInView calendar = tab(0).requireView().findViewById(R.id.checkInView);
        calendar.findViewById(R.id.leftArrowView).performClick();
        ViewPager2 pager = (ViewPager2) ((ViewGroup) tab(0).requireView().findViewById(R.id.bannerView)).getChildAt(0);
        // Moving the pager one page on shows Mimi, and Home then reloads the calendar and the
        // button for her.
        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        waitFor(() -> "Clock in".contentEquals(label.getText()));
        assertFalse(todayMarked());
        // The title uses the same year and zero-padded month format as the check-in key, which
        // proves the month went back to the current one.
        assertEquals(String.format("%d-%02d", today.getYear(), today.getMonth()),
                ((TextView) calendar.findViewById(R.id.timeDateView)).getText().toString());
        // Mimi's reminder day appears with its remind mark among this month's cells.
        assertTrue(calendar.getAdapter().getData().stream().anyMatch(day -> day.isCurrentMonth() && day.getDay() == reminded && day.isRemind()));
        // Checking in for Mimi writes her own record; Rex keeps the day he already had, so both
        // sets hold today.
        tab(0).requireView().findViewById(R.id.checkInBox).performClick();
        waitFor(() -> "Revoke".contentEquals(label.getText()));
        assertTrue(todayMarked());
        assertEquals(Set.of(today.getDay()), checkedDays(uids.get(1)));
        assertEquals(Set.of(today.getDay()), checkedDays(uids.get(0)));
    }

    @Test
    public void noDayPickedAsksForOne() throws Exception {
        open("Rex");
        // The calendar always starts on today; clear its selection as no tap can.
        CalendarCheckInView calendar = tab(0).requireView().findViewById(R.id.checkInView);
        // Reflection reaches the calendar's private delegate so its selection can be cleared
        // before the tap.
        Field delegate = CalendarCheckInView.class.getDeclaredField("delegate");
        delegate.setAccessible(true);
        ((com.zennorex.alarm.ui.main.adapter.calendar.CalendarDelegate) delegate.get(calendar)).setSelectYearMonth("");
        tab(0).requireView().findViewById(R.id.checkInBox).performClick();
        // Idling runs the click's response, so the toast is shown and no check-in is written.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("please select day", ShadowToast.getTextOfLatestToast());
        assertTrue(checkedDays(uids.get(0)).isEmpty());
    }

    @Test
    public void petDeletedInPetInfoLeavesEveryTab() {
        open("Rex", "Bella");
        CommonTabLayout tabs = activity.findViewById(R.id.tabLayout);
        tabs.getChildAt(3).performClick();
        // With two pets, the My tab shows three items once both have loaded.
        waitFor(() -> petCount(3) == 3);
        // My tab: tap Bella's card, which opens PetInfo for request 275
        RecyclerView grid = tab(3).requireView().findViewById(R.id.recyclerView);
        grid.getChildAt(1).findViewById(R.id.contentView).performClick();
        ShadowActivity.IntentForResult petInfo = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(275, petInfo.requestCode);
        // what PetInfo's Delete does
        pets.deletePetInfo(uids.get(1)).blockingAwait();
        // The result names the deleted pet with key_pet_modify set to false. The activity must
        // then drop that pet from its pets manager and from every tab.
        shadowOf(activity).receiveResult(petInfo.intent, Activity.RESULT_OK,
                new Intent().putExtra("extra_pet_id", uids.get(1)).putExtra("key_pet_modify", false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // With one pet left, tabs 1 and 2 show one item, the My tab shows two, and its header
        // count reads 1.
        assertEquals(1, activity.getPetsManager().getPetModelList().size());
        assertEquals(1, petCount(1));
        assertEquals(1, petCount(2));
        assertEquals(2, petCount(3));
        assertEquals("Pet management (1)", ((TextView) tab(3).requireView().findViewById(R.id.petNumView)).getText().toString());
        tabs.getChildAt(0).performClick();
        // Home is polled after switching back to it, because its pages are updated asynchronously.
        waitFor(() -> homePage("Bella") == null);
        assertFalse(homePage("Rex") == null);
    }
}
