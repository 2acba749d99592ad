package com.zennorex.alarm;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * A shadow (named in robolectric.properties): Robolectric attaches activities to the application's
 * context, which has no display, so Context.getDisplay() throws where a device's activity answers
 * (the image pager's transition asks for it). Here every context has the default display.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowVisualContextImpl extends ShadowContextImpl {
    @Implementation(minSdk = Build.VERSION_CODES.R)
    protected Display getDisplay() {
        DisplayManager displays = (DisplayManager) RuntimeEnvironment.getApplication().getSystemService(Context.DISPLAY_SERVICE);
        return displays.getDisplay(Display.DEFAULT_DISPLAY);
    }
}
