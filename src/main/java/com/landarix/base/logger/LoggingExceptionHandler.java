/*
 * Logs every uncaught exception through the given logger, then passes it on to the default handler
 * installed before, so existing crash handling still runs.
 */
package com.landarix.base.logger;

public class LoggingExceptionHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler previousExceptionHandler;
    private final Logger logger;

    /**
     * Reads the current default before replacing it; that old handler becomes the next link in the
     * chain.
     */
    public static void addLoggingExceptionHandlerToAllThreads(Logger logger) {
        Thread.setDefaultUncaughtExceptionHandler(
                new LoggingExceptionHandler(logger, Thread.getDefaultUncaughtExceptionHandler())
        );
    }

    public LoggingExceptionHandler(Logger logger, Thread.UncaughtExceptionHandler previousExceptionHandler) {
        this.logger = logger;
        this.previousExceptionHandler = previousExceptionHandler;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Only the thread name and message are logged, not the stack trace.
        logger.e("on " + t.getName() + ": " + e.getMessage());
        if (previousExceptionHandler != null) previousExceptionHandler.uncaughtException(t, e);
    }
}
