package com.landarix.base.logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each message at or above the log level to every joined LogWriter. Loggers made by
 * createLogger share the writers of the one they were made from.
 */
public class Logger {

    public enum LogLevel {
        ERR, WRN, INF, DBG
    }

    public interface LogWriter {
        void write(LogLevel level, String tag, String msg, Throwable e);
    }

    private final List<LogWriter> writers;
    private final String tag;
    private final LogLevel logLevel;

    public static Logger create(String tag, LogLevel logLevel) {
        return new Logger(new CopyOnWriteArrayList<>(), tag, logLevel);
    }

    private Logger(List<LogWriter> writers, String tag, LogLevel logLevel) {
        this.writers = writers;
        this.tag = tag;
        this.logLevel = logLevel;
    }

    public Logger createLogger(String tag) {
        return new Logger(writers, tag, logLevel);
    }

    public void addLogWriter(LogWriter writer) {
        writers.add(writer);
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    /**
     * Writes a debug message.
     */
    public void write(String msg, Throwable e) {
        write(LogLevel.DBG, msg, e);
    }

    public void e(String msg) {
        write(LogLevel.ERR, msg, null);
    }

    private void write(LogLevel level, String msg, Throwable e) {
        if (level.compareTo(logLevel) > 0) return;
        for (LogWriter writer : writers) {
            writer.write(level, tag, msg, e);
        }
    }
}
