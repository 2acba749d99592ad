package com.zennorex.alarm.ui.pet.info;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Runs the pet screens as a user does: a sub-screen started for a result answers its caller. */
class PetScreens {
    /** Lets the io threads and the main looper run until the condition holds (5 s at most). */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Runs the screen the caller started for a result, does `act` on it, hands its result back. */
    static <T extends Activity> T answer(Activity caller, Class<T> screen, ScreenAction<T> act) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        T sub = Robolectric.buildActivity(screen, started.intent).setup().get();
        act.run(sub);
        if (sub.isFinishing()) {
            shadowOf(caller).receiveResult(started.intent, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
        }
        return sub;
    }

    interface ScreenAction<T> {
        void run(T screen);
    }
}
