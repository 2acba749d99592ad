/*
 * Exercises the library's dialogs through their own buttons and lists. The bottom selector reports
 * the tapped index and closes. Confirm and delete dialogs report only their positive button. The
 * bottom date dialog, after wheel drags, reports an unpadded year-month-day string. Results gather
 * in the list got, and private picker lists are read by reflection to check what the wheels offer.
 */
package com.landarix.base.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.base.R;
import com.landarix.base.view.looper.DataPickerView;
import com.landarix.base.view.looper.Wheels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the library alone, without the app's start
public class DialogsTest {
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh activity and an empty
     * got.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> got = new ArrayList<>();

    @Test
    public void bottomSelectorChoiceReachesListener() {
        BottomSelectorDialog dialog = new BottomSelectorDialog(activity, new String[]{"Camera", "Album"});
        dialog.setOnSelectedListener(got::add);
        dialog.show();
        // Running the posted work lays out the option list, so getChildAt finds its rows.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView options = dialog.findViewById(R.id.rv_option);
        // Child 1 is "Album", so the listener receives 1.
        options.getChildAt(1).performClick();
        assertEquals(List.of(1), got);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmAndDeleteReportPositiveButton() {
        // The confirm listener receives the dialog itself, which is why confirm is the first
        // expected entry.
        ConfirmDialog confirm = new ConfirmDialog(activity).setOnBtnClickListener(got::add);
        confirm.show();
        confirm.findViewById(R.id.btn_positive).performClick();

        DeleteDialog delete = new DeleteDialog(activity);
        // The position set here is what the delete listener receives as its second argument.
        delete.setIndexPosition(3);
        delete.setOnBtnClickListener((d, position) -> got.add(position));
        delete.show();
        delete.findViewById(R.id.btn_negative).performClick(); // not reported
        delete.findViewById(R.id.btn_positive).performClick();
        // Only two entries: the negative click added nothing.
        assertEquals(List.of(confirm, 3), got);
    }

    @Test
    public void bottomTimeDialogReportsDateWithPaddedDaysAfterMonthChange() throws Exception {
        // The initial date uses the same unpadded year-month-day form the dialog reports.
        BottomTimeDialog dialog = new BottomTimeDialog(activity, "2021-3-2");
        DataPickerView picker = dialog.findViewById(R.id.datePickerView);
        Calendar today = Calendar.getInstance();
        today.set(2021, Calendar.MARCH, 5); // "today" is the 5th: March lists 01..05
        picker.setCalendar(today); // an earlier today: the years end at 2021
        dialog.setOnSelectedListener(got::add);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the dialog's delayed scroll

        Wheels.drag(picker.getChildAt(2), -1); // March -> February: days 06..28 added
        Wheels.drag(picker.getChildAt(4), 5);  // day 02 -> 07
        dialog.findViewById(R.id.tickView).performClick();

        assertEquals(List.of("2021-2-7"), got);
        // dayList is private, so it is read by reflection. With February chosen, indexes 4, 5, 6
        // and 27 hold 05, 06, 07 and 28, so the list runs from 01 to 28 with two-digit labels.
        Field days = DataPickerView.class.getDeclaredField("dayList");
        days.setAccessible(true);
        assertEquals(List.of("05", "06", "07", "28"), pick((List<?>) days.get(picker), 4, 5, 6, 27));
        Field years = DataPickerView.class.getDeclaredField("yearList");
        years.setAccessible(true);
        // 2021 sits at index 30 of yearList.
        assertEquals("2021", ((List<?>) years.get(picker)).get(30));

        // The same dialog and picker are shown again, so the second report starts from the state
        // the first one left behind.
        dialog.show();
        picker.scrollToDate(2019, Calendar.JUNE, 10); // all three wheels move
        // Idling lets the three wheels finish scrolling before the year wheel is dragged.
        shadowOf(Looper.getMainLooper()).idle();
        Wheels.drag(picker.getChildAt(0), -1); // 2019 -> 2018
        dialog.findViewById(R.id.tickView).performClick();
        // Calendar.JUNE is 5, but the report says 6, so reported months count from 1.
        assertEquals(List.of("2021-2-7", "2018-6-10"), got);
    }

    /**
     * Returns the entries at the given indexes in the order given. An index outside the list
     * throws.
     */
    private static List<Object> pick(List<?> list, int... indexes) {
        List<Object> out = new ArrayList<>();
        for (int i : indexes) out.add(list.get(i));
        return out;
    }
}
