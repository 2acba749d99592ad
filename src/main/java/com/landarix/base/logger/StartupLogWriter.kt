/*
 * Keeps a bounded in-memory log: write formats each entry with time, level, tag, message and
 * throwable message, evicting the oldest beyond 500, and getMessagesAsString joins the buffer with
 * CRLF; both hold one lock.
 */
package com.landarix.base.logger

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock

class StartupLogWriter private constructor() : Logger.LogWriter {
    companion object {
        @JvmStatic
        fun create(): StartupLogWriter {
            return StartupLogWriter()
        }
    }

    /**
     * Cap on stored lines; the list starts at capacity 100 and grows up to this.
     */
    private val bufferSize = 500
    private val dtf: DateFormat = SimpleDateFormat("dd-MM HH:mm:ss", Locale.GERMANY)
    private val messages = ArrayList<String>(100)
    private val lock = ReentrantLock()

    fun getMessagesAsString(): String {
        lock.lock()
        // Joined under the lock so a concurrent write cannot change the list mid-iteration.
        val text = messages.joinToString("\r\n")
        lock.unlock()
        return text
    }

    override fun write(level: Logger.LogLevel, tag: String, message: String, throwable: Throwable?) {
        // The formatter is not thread-safe, so it runs under the lock too.
        lock.lock()
        // A null throwable still leaves a trailing space before the empty field.
        val msg = "${dtf.format(Date())} ${level.name} $tag $message ${throwable?.message ?: ""}"
        // Drop the oldest entry once the buffer is full
        if (messages.size == bufferSize) {
            messages.removeAt(0)
        }
        messages.add(msg)
        lock.unlock()
    }
}
