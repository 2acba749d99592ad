/*
 * Prints log entries to standard output or standard error depending on level, followed by any
 * throwable's stack trace.
 */
package com.landarix.base.logger;

public class SysoutLogWriter implements Logger.LogWriter {
    @Override
    public void write(Logger.LogLevel level, String tag, String msg, Throwable tr) {
        switch (level) {
            case INF:
            case DBG:
                System.out.println(tag + ", " + msg);
                if (tr != null) {
                    tr.printStackTrace();
                }
                break;

            // ERR, WRN and any other non-info level go to stderr.
            default:
                System.err.println(tag + ", " + msg);
                if (tr != null) {
                    tr.printStackTrace();
                }
        }
    }
}
