/*
 * Checks that BaseQuickAdapter reports data positions, not row positions, to its item and child
 * click listeners. The data is changed after the adapter is attached, and a footer adds a row.
 * Three items drop to two through removeAt(0). The list is then laid out, and one row and a child
 * view in another row are clicked, each listener recording the position it received.
 */
package com.chad.library.adapter.base;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {

    @Test
    public void listenersGetDataPositionsWithFooter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(
                android.R.layout.simple_list_item_2, new ArrayList<>(Arrays.asList("a", "b", "c"))) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                holder.<TextView>getView(android.R.id.text1).setText(item);
                holder.<TextView>getView(android.R.id.text2).setText(item + "!");
            }
        };
        // text2 is registered as a child-click view, so a click on it is expected at the child
        // listener rather than the item listener.
        adapter.addChildClickViewIds(android.R.id.text2);
        View footer = new TextView(activity);
        adapter.addFooterView(footer);
        // Slot 0 is for the item listener and slot 1 for the child listener; -1 shows a listener
        // never fired. An array is used because the lambdas can only capture effectively final
        // variables.
        int[] clicked = {-1, -1};
        adapter.setOnItemClickListener((a, v, position) -> clicked[0] = position);
        adapter.setOnItemChildClickListener((a, v, position) -> clicked[1] = position);

        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        // Dropping "a" while attached leaves "b" and "c". The layout that follows binds rows from
        // the changed data.
        adapter.removeAt(0);
        // An explicit measure and layout at a fixed size makes the RecyclerView create and bind
        // holders, so findViewHolderForAdapterPosition can return them.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 2000);

        // Two data rows plus the footer row give 3.
        assertEquals(3, adapter.getItemCount());
        // Row 1 holds "c" at data position 1. Row 0 holds "b", whose text2 is clicked next.
        recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(android.R.id.text2).performClick();
        assertEquals(1, clicked[0]);
        assertEquals(0, clicked[1]);
        assertEquals("c", ((TextView) recyclerView.findViewHolderForAdapterPosition(1).itemView
                .findViewById(android.R.id.text1)).getText().toString());
        // The footer is not a row itself: it sits inside the item view of row 2, the one after the
        // data.
        assertEquals(footer.getParent(), recyclerView.findViewHolderForAdapterPosition(2).itemView);
    }
}
