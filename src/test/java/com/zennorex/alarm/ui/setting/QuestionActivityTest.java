/*
 * Tests the question screen against the HTTP server that `LocalServer.start()` serves. One test
 * waits until the list holds the server's five questions, then checks the first row's title and
 * that a tap shows its hidden answer. The other stops the server before the screen opens, so the
 * request fails and the screen shows a "Network Error" toast.
 */
package com.zennorex.alarm.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.zennorex.alarm.R;
import com.zennorex.alarm.server.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {

    /** Lets the request run on its io thread and its answer reach the main looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 250 rounds of 20 ms, about 5 s. `idle()` runs only the tasks
        // already due and does not move the looper clock.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listsTheServersQuestionsAndExpandsAnAnswer() throws Exception {
        // The server must be up before the screen is built, since the screen's request goes out
        // during setup.
        HttpServer server = LocalServer.start();
        try {
            QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.recyclerview);
            await(() -> list.getAdapter().getItemCount() > 0);
            // RecyclerView creates child rows only when laid out. An explicit 1080x1920 measure
            // and layout makes `getChildAt(0)` return the first row.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);

            View row = list.getChildAt(0);
            TextView answer = row.findViewById(R.id.answerView);
            assertEquals(5, list.getAdapter().getItemCount());
            assertEquals("1. How do I add a reminder for my pet?",
                    ((TextView) row.findViewById(R.id.titleView)).getText().toString());
            assertEquals(View.GONE, answer.getVisibility());
            row.performClick();
            assertEquals(View.VISIBLE, answer.getVisibility());
            assertEquals("Open the Remind tab and pick the pet's card.\n"
                    + "Tap \"New reminder\", set the time and the days of the month, then save.\n", answer.getText().toString());
        } finally {
            // Stopping with no delay in `finally` frees the server even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void serverDownSaysNetworkError() throws Exception {
        // The server is started and stopped at once, so the screen's request finds no one
        // listening.
        LocalServer.start().stop(0);
        Robolectric.buildActivity(QuestionActivity.class).setup();
        // The loop waits for any toast, then the text is checked, so a different message fails the
        // assertion rather than timing out.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Network Error", ShadowToast.getTextOfLatestToast());
    }
}
