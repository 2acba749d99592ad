/*
 * Checks where the splash screen routes once its one-second delay runs out: to AddPetActivity when
 * no pet id is stored, and to AlarmsListActivity when key_pet_id is in the default shared
 * preferences. routeAfterOneSecond takes the time just before the activity is built and idles the
 * main looper to one millisecond short of a second to assert nothing has started yet. It then
 * advances the last millisecond and expects the splash to finish and name its next activity.
 */
package com.zennorex.alarm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import androidx.preference.PreferenceManager;

import com.zennorex.alarm.ui.main.AlarmsListActivity;
import com.zennorex.alarm.ui.pet.info.AddPetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Intent routeAfterOneSecond() {
        long created = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Showing the window moves the clock a little; the delay counts from onCreate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withoutPetOpensAddPet() {
        assertEquals(AddPetActivity.class.getName(), routeAfterOneSecond().getComponent().getClassName());
    }

    @Test
    public void withStoredPetOpensAlarmsList() {
        // commit writes synchronously, so the stored id is in place before the splash reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("key_pet_id", 1L).commit();
        assertEquals(AlarmsListActivity.class.getName(), routeAfterOneSecond().getComponent().getClassName());
    }
}
