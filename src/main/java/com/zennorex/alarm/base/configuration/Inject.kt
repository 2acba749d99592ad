package com.zennorex.alarm.base.configuration

import com.landarix.base.logger.Logger
import org.koin.core.context.GlobalContext

/** The Koin singleton of type T, fetched on first use. */
inline fun <reified T : Any> globalInject(): Lazy<T> = lazy { GlobalContext.get().get<T>() }

fun <T : Any> globalInject(clazz: Class<T>): Lazy<T> = lazy { GlobalContext.get().get<T>(clazz.kotlin, null, null) }

/** A logger with this tag, writing through the app logger's writers. */
fun globalLogger(tag: String): Lazy<Logger> = lazy { GlobalContext.get().get<Logger>().createLogger(tag) }
