/*
 * Runs the app as a user would only watch it. It builds the launcher activity, then for each
 * second of looper time prints any new toast text and follows one activity started since the last
 * check, printing each new screen's visible texts. StandInServer listens throughout at the address
 * from the alarm.server property, or else server_base_url, and is stopped at the end.
 */
package com.zennorex.alarm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zennorex.alarm.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Objects;

/**
 * Starts the app (the manifest's launcher activity) under Robolectric, runs the main looper for
 * some seconds of app time and prints each screen it reaches: its activity and visible texts.
 * The app's server stand-in (StandInServer) runs meanwhile on the port of server_base_url.
 * Not a test (surefire skips it unless named): mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    /**
     * Set with -Dlaunch.seconds; the default is 5.
     */
    private static final int SECONDS = Integer.getInteger("launch.seconds", 5);

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HttpServer server = StandInServer.start(System.getProperty("alarm.server", app.getString(R.string.server_base_url)));
        Activity activity = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        String toast = null;
        for (int second = 1; second <= SECONDS; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Only a change is printed, so a later toast with the same text as the last one is not
            // reported again. Objects.equals handles the null before the first toast.
            if (!Objects.equals(toast, ShadowToast.getTextOfLatestToast())) {
                toast = ShadowToast.getTextOfLatestToast();
                System.out.println("  toast: " + toast);
            }
            // Each call takes one started intent off the queue, so at most one new screen is
            // followed per second, and any others wait for later seconds.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                System.out.println("after " + second + " s:");
                activity = start(next);
            }
        }
        // This names the activity built last, even if it has since finished.
        System.out.println("== still on " + activity.getClass().getName() + " after " + SECONDS + " s");
        // stop(0) closes at once, without waiting for open exchanges. An exception earlier in the
        // run skips this call.
        server.stop(0);
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component that is an Activity subclass. Otherwise
        // getComponent() is null or asSubclass throws.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling runs the work the new screen posted during setup, before its texts are printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== screen: " + type.getName());
        printTexts(activity.getWindow().getDecorView());
        return activity;
    }

    private static void printTexts(View view) {
        // isShown also checks every ancestor, so a hidden container prunes its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields are TextView subclasses and are printed too, but empty texts are
        // skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
