/*
 * Robolectric tests that drive the main screen's Remind tab from stored data through to what its
 * rows show. setUp stores two pets and marks Rex as the current pet. Each test then stores
 * reminders through the injected alarms manager, builds AlarmsListActivity and switches to the tab
 * with openRemindTab. Loading and saving finish on other threads, so checks that depend on them go
 * through await, which alternately advances the paused main looper and sleeps the test thread.
 * Views are looked up inside the AlarmsListFragment, because other tabs reuse the same ids.
 * Editing flows build AlarmDetailsActivity from the intent the main screen recorded.
 */
package com.zennorex.alarm.ui.main.fragment.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.base.view.looper.Wheels;
import com.landarix.base.view.tab.CommonTabLayout;
import com.zennorex.alarm.R;
import com.zennorex.alarm.base.configuration.InjectKt;
import com.zennorex.alarm.data.db.pet.PetInfoEntity;
import com.zennorex.alarm.data.db.pet.PetInfoManager;
import com.zennorex.alarm.interfaces.IAlarmsManager;
import com.zennorex.alarm.model.alarm.AlarmValue;
import com.zennorex.alarm.ui.main.AlarmsListActivity;
import com.zennorex.alarm.ui.main.adapter.calendar.CalendarWrap;
import com.zennorex.alarm.ui.main.adapter.calendar.MultipCalendarView;
import com.zennorex.alarm.ui.main.fragment.alarm.adpter.AlarmsAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * Robolectric simulates activities, the main looper and system services such as AlarmManager
 * inside the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmsListFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Resolved once per test instance from the global injection; reminders saved through it are
     * expected to show up on the Remind tab.
     */
    private final IAlarmsManager alarms = InjectKt.globalInject(IAlarmsManager.class).getValue();
    /**
     * Uids of the two pets stored in setUp.
     */
    private long rex, tom;
    /**
     * Set by openRemindTab; remind(), list(), row() and editor() all dereference it, so
     * openRemindTab must run before any of them.
     */
    private AlarmsListActivity main;

    @Before
    public void setUp() {
        // Rex is stored before Tom; the tests that click pet rows by index expect Rex at child 0
        // and Tom at child 1.
        rex = pet("Rex");
        tom = pet("Tom");
        // Makes Rex the current pet, which is why a new reminder in the first test is expected to
        // belong to Rex.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("key_pet_id", rex).apply();
    }

    private long pet(String name) {
        PetInfoEntity pet = new PetInfoEntity();
        pet.setName(name);
        pet.setBirthDay(new Date());
        // Blocks the test thread until the upsert emits the new pet's uid.
        return new PetInfoManager(app).upsertPet(pet).blockingGet();
    }

    /**
     * Stores a reminder at hour:00 on the given days of the month; for example, save(rex, true, 9,
     * 1, 15) gives a monthly 9:00 reminder on the 1st and 15th.
     */
    private AlarmValue save(long petId, boolean monthly, int hour, Integer... days) {
        AlarmValue alarm = alarms.createNewAlarm(petId);
        alarm.setMonthlyRemind(monthly);
        alarm.setHour(hour);
        alarm.setMinutes(0);
        // The TreeSet sorts the days and drops duplicates before they are stored.
        alarm.setDaysOfMonthList(new TreeSet<>(Arrays.asList(days)));
        // The value emitted by save is returned so tests can compare its id with the listed rows.
        return alarms.save(alarm).blockingGet();
    }

    /** The main screen on its Remind tab, once its rows are in. */
    private void openRemindTab(int rows) {
        // setup() takes the activity through create, start, resume and visible.
        main = Robolectric.buildActivity(AlarmsListActivity.class).setup().get();
        ((CommonTabLayout) main.findViewById(R.id.tabLayout)).getChildAt(1).performClick();
        // Waits for exactly this many rows and a bound holder for the last one; with rows = 0,
        // Math.max turns -1 into 0, so a holder at position 0 is still required.
        await(() -> rows().size() == rows && list().findViewHolderForAdapterPosition(Math.max(rows - 1, 0)) != null);
    }

    /** Lets the background work and the main looper run until the condition holds (at most 5 s). */
    private static void await(BooleanSupplier condition) {
        // Each pass runs main-looper tasks due within 20 ms of simulated time, then sleeps 10 ms
        // of real time so background threads can post results; 500 passes cap the real waiting at
        // about 5 s.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            LockSupport.parkNanos(10_000_000);
        }
        // A condition that never became true fails the test here instead of letting it continue on
        // stale views.
        assertTrue(condition.getAsBoolean());
    }

    /** A view of the Remind tab (the other tabs reuse some ids). */
    private <T extends View> T remind(int id) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            // requireView throws if the fragment's view has not been created yet.
            if (tab instanceof AlarmsListFragment) return tab.requireView().findViewById(id);
        }
        // Reached when the activity's fragment manager holds no AlarmsListFragment.
        throw new AssertionError("no Remind tab");
    }

    private RecyclerView list() {
        return remind(R.id.alarmsRecyclerView);
    }

    private List<AlarmValue> rows() {
        // The cast assumes the list's adapter is an AlarmsAdapter; getData gives the rows it
        // currently binds.
        return ((AlarmsAdapter) list().getAdapter()).getData();
    }

    private View row(int position, int id) {
        // Idling first lets a pending layout bind holders after a data change; without it the
        // holder lookup below can return null and throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // laid out again
        return list().findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String clock(int hour, int minutes) {
        // Twelve-hour text the row clock is compared with: hour 0 gives "12:00 AM", 11 gives
        // "11:00 AM", 12 gives "12:00 PM" and 13 gives "1:00 PM".
        return String.format("%d:%02d %s", hour % 12 == 0 ? 12 : hour % 12, minutes, hour < 12 ? "AM" : "PM");
    }

    /** The editor the main screen started, running. */
    private AlarmDetailsActivity editor() {
        // Takes the next intent the main screen started, so each call needs a new start from a
        // tap.
        Intent intent = shadowOf(main).getNextStartedActivity();
        AlarmDetailsActivity editor = Robolectric.buildActivity(AlarmDetailsActivity.class, intent).setup().get();
        // shown once the reminder is in (an edited one is read in the background)
        await(() -> !editor.<MultipCalendarView>findViewById(R.id.calendarView).getMultipDayList().isEmpty());
        return editor;
    }

    /** Taps the editor's calendar until exactly these days of this month are picked. */
    private static void pickDays(AlarmDetailsActivity editor, Integer... days) {
        // Each click on a cell toggles that day in getMultipDayList.
        MultipCalendarView calendar = editor.findViewById(R.id.calendarView);
        RecyclerView cells = calendar.findViewById(R.id.calendarRecyclerView);
        List<Integer> wanted = Arrays.asList(days);
        for (int pass = 0; pass < 2; pass++) { // adds the wanted days, then drops the others
            for (int day = 1; day <= 31; day++) {
                boolean want = wanted.contains(day);
                // Pass 0 clicks wanted days not yet picked and pass 1 clicks unwanted days still
                // picked; for example, wanted {1, 3} with {5} picked clicks 1 and 3, then 5.
                if (want == (pass == 0) && want != calendar.getMultipDayList().contains(day)) {
                    List<CalendarWrap> data = calendar.getAdapter().getData();
                    for (int i = 0; i < data.size(); i++) {
                        // Only cells of the current month are clicked, because the grid also holds
                        // cells outside it; a wanted day the month lacks matches no cell, and the
                        // final assertion fails.
                        if (data.get(i).isCurrentMonth() && data.get(i).getDay() == day) {
                            cells.findViewHolderForAdapterPosition(i).itemView.performClick();
                        }
                    }
                }
            }
        }
        // Both sides become TreeSets, so order and duplicates do not matter.
        assertEquals(new TreeSet<>(wanted), new TreeSet<>(calendar.getMultipDayList()));
    }

    @Test
    public void newReminderShowsInItsPetsListOnly() {
        // No reminders are stored, so the tab opens on an empty list.
        openRemindTab(0);
        remind(R.id.addRecordView).performClick(); // "New reminder"
        AlarmDetailsActivity editor = editor();
        pickDays(editor, 1, 3);
        MultipCalendarView calendar = editor.findViewById(R.id.calendarView);
        if (!calendar.getAdapter().getData().get(0).isCurrentMonth()) { // a blank cell before the 1st picks nothing
            ((RecyclerView) calendar.findViewById(R.id.calendarRecyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        }
        // Marks the new reminder as monthly before saving.
        editor.<CompoundButton>findViewById(R.id.monthlyView).setChecked(true);
        editor.findViewById(R.id.saveView).performClick();
        // One reminder is expected to produce two child views in the list.
        await(() -> editor.isFinishing() && rows().size() == 1 && list().getChildCount() == 2);

        AlarmValue saved = rows().get(0);
        assertEquals(rex, saved.getPetId());
        // The clock text is checked against the saved hour and minutes instead of a fixed time,
        // because the editor's default time is not set by the test.
        assertEquals(clock(saved.getHour(), saved.getMinutes()), text(row(0, R.id.list_row_digital_clock)));
        // Days 1 and 3 picked in the editor become this ordinal, comma-joined text.
        assertEquals("The 1st,3rd of every month", text(row(0, R.id.list_row_daysOfWeek)));

        RecyclerView pets = remind(R.id.petRecyclerView);
        pets.getChildAt(1).performClick(); // Tom
        await(() -> rows().isEmpty());
        // Picking a pet on this tab is stored under key_remind_pet_id, a key separate from
        // key_pet_id set in setUp.
        assertEquals(tom, PreferenceManager.getDefaultSharedPreferences(app).getLong("key_remind_pet_id", -1));
    }

    @Test
    public void listKeepsToThePetShownWhenAnotherPetsRemindersChange() {
        // Each pet gets one monthly reminder; the tab starts on Rex, and switching to Tom and back
        // to Rex gives both pets a turn.
        save(rex, true, 9, 1);
        save(tom, true, 10, 1);
        openRemindTab(1);
        RecyclerView pets = remind(R.id.petRecyclerView);
        pets.getChildAt(1).performClick(); // Tom, then Rex again
        await(() -> rows().size() == 1 && rows().get(0).getPetId() == tom);
        pets.getChildAt(0).performClick();
        await(() -> rows().size() == 1 && rows().get(0).getPetId() == rex);
        List<Long> shown = new ArrayList<>();
        // From here on, each full-change notification records the pet ids of the rows the adapter
        // then holds.
        list().getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                for (AlarmValue row : rows()) shown.add(row.getPetId());
            }
        });
        // Adding a reminder for Tom changes the stored data while Rex is shown.
        save(tom, true, 11, 2);
        await(() -> !shown.isEmpty());
        // Extra real and looper time lets later refreshes arrive before the check.
        LockSupport.parkNanos(200_000_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The TreeSet collapses any number of refreshes to distinct ids, so a single Tom row among
        // them adds tom and fails the check.
        assertEquals(List.of(rex), new ArrayList<>(new TreeSet<>(shown)));
    }

    @Test
    public void deletingAnEarlierPetKeepsThePetShown() {
        // Kit is stored third, so in the pet lists it comes after Rex and Tom, at position 2; only
        // Kit has a reminder.
        long kit = pet("Kit");
        save(kit, true, 9, 1);
        openRemindTab(0);
        RecyclerView pets = remind(R.id.petRecyclerView);
        await(() -> pets.getAdapter().getItemCount() == 3);
        // Position 2 may lie outside the visible part of the list, so it is scrolled in before its
        // holder is looked up.
        pets.scrollToPosition(2);
        await(() -> pets.findViewHolderForAdapterPosition(2) != null);
        pets.findViewHolderForAdapterPosition(2).itemView.performClick(); // Kit
        await(() -> rows().size() == 1);
        // My tab: Rex's card opens PetInfo (request 275), whose Delete removes Rex
        ViewGroup tabs = main.findViewById(R.id.tabLayout);
        tabs.getChildAt(3).performClick();
        RecyclerView myPets = main.getSupportFragmentManager().findFragmentByTag("tab3").requireView().findViewById(R.id.recyclerView);
        // Three pets are expected to give four child views in the My grid.
        await(() -> myPets.getChildCount() == 4);
        myPets.getChildAt(0).findViewById(R.id.contentView).performClick();
        // Captures the PetInfo intent that the card started for a result.
        Intent petInfo = shadowOf(main).getNextStartedActivityForResult().intent;
        // Rex is deleted in storage, then the result a deleting PetInfo screen returns is
        // delivered: RESULT_OK, Rex's id and key_pet_modify false.
        new PetInfoManager(app).deletePetInfo(rex).blockingAwait();
        shadowOf(main).receiveResult(petInfo, android.app.Activity.RESULT_OK,
                new Intent().putExtra("extra_pet_id", rex).putExtra("key_pet_modify", false));
        tabs.getChildAt(1).performClick();
        // After the deletion the Remind tab must still show Kit and Kit's reminder, not switch
        // pets.
        await(() -> rows().size() == 1 && rows().get(0).getPetId() == kit);

        remind(R.id.addRecordView).performClick(); // "New reminder" is for Kit
        // The new-reminder intent carries the shown pet's id under extra_pet_id.
        assertEquals(kit, shadowOf(main).getNextStartedActivity().getLongExtra("extra_pet_id", -1));
    }

    @Test
    public void pastReminderIsGreyAndLast() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // A one-off reminder at 0:00 today lies in the past for the rest of the day; it is saved
        // first.
        AlarmValue past = save(rex, false, 0, today);
        // A monthly 23:00 reminder on the 5th stays upcoming.
        save(rex, true, 23, 5);
        openRemindTab(2);

        // The past reminder is listed last even though it was saved first.
        assertEquals(past.getId(), rows().get(1).getId());
        assertEquals(Color.parseColor("#E2E2E2"), ((TextView) row(1, R.id.list_row_digital_clock)).getCurrentTextColor());
        // A past reminder hides its switch, while the upcoming one keeps it.
        assertEquals(View.GONE, row(1, R.id.list_row_on_off_switch).getVisibility());
        assertEquals(View.VISIBLE, row(0, R.id.list_row_on_off_switch).getVisibility());
    }

    @Test
    public void switchDisablesAndEnablesTheReminderAndItsOsAlarm() {
        // The shadow lists the alarms scheduled with the system AlarmManager.
        ShadowAlarmManager os = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        save(rex, true, 9, 1, 15);
        openRemindTab(1);
        // Saving an enabled reminder is expected to schedule an OS alarm before any tap.
        assertFalse(os.getScheduledAlarms().isEmpty());

        // Tapping the switch's container turns the reminder off; the wait requires both the stored
        // flag and the removal of every scheduled OS alarm.
        row(0, R.id.list_row_on_off_checkbox_container).performClick();
        await(() -> !rows().get(0).isEnabled() && os.getScheduledAlarms().isEmpty());
        assertFalse(((CompoundButton) row(0, R.id.list_row_on_off_switch)).isChecked());

        // A second tap turns it back on and schedules an alarm again.
        row(0, R.id.list_row_on_off_checkbox_container).performClick();
        await(() -> rows().get(0).isEnabled() && !os.getScheduledAlarms().isEmpty());
        assertTrue(((CompoundButton) row(0, R.id.list_row_on_off_switch)).isChecked());
    }

    @Test
    public void twoSelectedRowsAreDeleted() {
        save(rex, true, 7, 1);
        save(rex, true, 8, 1);
        AlarmValue kept = save(rex, true, 9, 1);
        // Rows 0 and 1 are expected to be the 7:00 and 8:00 reminders, so selecting them leaves
        // the 9:00 one.
        openRemindTab(3);

        TextView manager = remind(R.id.managerView);
        // Entering selection mode changes the label to "Done".
        manager.performClick();
        assertEquals("Done", text(manager));
        row(0, R.id.details_button_container).performClick();
        row(1, R.id.details_button_container).performClick();
        // The delete action lives in a bar on the activity, not in the fragment.
        main.findViewById(R.id.managerBar).findViewById(R.id.deleteView).performClick();
        // The deletion runs only after the confirm dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();

        await(() -> rows().size() == 1);
        assertEquals(kept.getId(), rows().get(0).getId());
        // Leaving selection mode empties the label and shows the tab bar again.
        assertEquals("", text(manager));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tabLayout).getVisibility());
    }

    @Test
    public void editingChangesTheReminderTime() {
        save(rex, true, 9, 1);
        openRemindTab(1);
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        AlarmDetailsActivity editor = editor();

        // Dragging the hour wheel by two steps moves the saved 9 to 11.
        Wheels.drag(editor.<ViewGroup>findViewById(R.id.numberPickerView).getChildAt(0), 2); // 09 -> 11
        editor.findViewById(R.id.saveView).performClick();
        // The stored hour and then the row text are awaited separately, since the row redraws
        // after the data changes.
        await(() -> editor.isFinishing() && rows().get(0).getHour() == 11);
        await(() -> text(row(0, R.id.list_row_digital_clock)).equals(clock(11, 0)));
    }
}
