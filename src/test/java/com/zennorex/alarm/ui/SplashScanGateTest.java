/*
 * Runs the splash screen's scan path against a local HTTP server that is started before each test
 * and stopped after it. The test invokes the splash's permission callback for the camera, checks
 * that ScanActivity is started for a result, and feeds a scanned code back. It then pumps the main
 * looper until a toast appears, because the server's answer arrives off the main thread. It
 * expects the refusal message and no scan content saved in preferences.
 */
package com.zennorex.alarm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;
import com.zennorex.alarm.server.LocalServer;
import com.zennorex.alarm.ui.media.scan.ScanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SplashScanGateTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // LocalServer writes its bound port into the alarm.server property, which the app's
        // networking reads.
        server = LocalServer.start();
    }

    @After
    public void stopServer() {
        // A zero delay stops the server at once, so the next test can start on the same port.
        server.stop(0);
    }

    @Test
    public void scannedCodeIsRefusedByTheServer() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The callback is called directly rather than through a system permission dialog.
        splash.onPermissionsGranted(25602, Collections.singletonList(Manifest.permission.CAMERA));
        Intent scan = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());

        shadowOf(splash).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("scan_result", "PET-0042"));
        // Runs up to 250 rounds, about five seconds. Each sleep gives the network reply time to
        // arrive off the main thread, and each idle runs the posted callback that shows the toast.
        for (int i = 0; i < 250 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Replacing no-break spaces with plain ones lets the comparison hold whichever space the
        // message text uses.
        assertEquals("Please make sure to scan the correct QR code.",
                ShadowToast.getTextOfLatestToast().replace('\u00a0', ' '));
        assertNull(PreferenceManager.getDefaultSharedPreferences(splash).getString("key_scan_content", null));
    }
}
