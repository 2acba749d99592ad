/*
 * Sends log entries to Android logcat, choosing the logcat level that matches each entry's level.
 */
package com.landarix.base.logger;

import android.util.Log;

public class LogcatLogWriter implements Logger.LogWriter {

    /**
     * The constructor is private, so this factory is the only way to get an instance.
     */
    public static LogcatLogWriter create() {
        return new LogcatLogWriter();
    }

    private LogcatLogWriter() {
    }

    @Override
    public void write(Logger.LogLevel level, String tag, String msg, Throwable e) {
        switch (level) {
            case ERR:
                Log.e(tag, msg, e);
                break;
            case WRN:
                Log.w(tag, msg, e);
                break;
            case INF:
                Log.i(tag, msg, e);
                break;
            case DBG:
                Log.d(tag, msg, e);
                break;
            // Any level not listed above is dropped without output.
            default:
                break;
        }
    }
}
