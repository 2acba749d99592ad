/*
 * Passes an uncaught exception straight to LoggingExceptionHandler, with no earlier handler to
 * delegate to, then reads the app's StartupLogWriter and checks for a line naming the thread and
 * the message.
 */
package com.landarix.base.logger;

import static org.junit.Assert.assertTrue;

import com.zennorex.alarm.base.configuration.InjectKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoggingExceptionHandlerTest {

    @Test
    public void uncaughtExceptionReachesTheAppsWritersWithoutAPreviousHandler() {
        Logger appLogger = InjectKt.globalInject(Logger.class).getValue();
        // null takes the place of the previous handler.
        new LoggingExceptionHandler(appLogger, null)
                .uncaughtException(new Thread("worker"), new IllegalStateException("boom"));

        String startupLog = InjectKt.globalInject(StartupLogWriter.class).getValue().getMessagesAsString();
        // The whole log is the assertion message, so a failure prints what was written instead.
        assertTrue(startupLog, startupLog.contains("ERR Alarm on worker: boom"));
    }
}
