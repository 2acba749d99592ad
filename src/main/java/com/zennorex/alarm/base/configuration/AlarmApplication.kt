/*
 * Sets up the process: onCreate gives the application context to the static helpers, starts Koin
 * with appModule, and only then fetches the shared Logger to attach its writers and the
 * uncaught-exception handler. The module declares singletons that others take through get(), so
 * Alarms gets three of its arguments from the same graph and its logger from the app Logger.
 */
package com.zennorex.alarm.base.configuration

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.landarix.base.logger.LogcatLogWriter
import com.landarix.base.logger.Logger
import com.landarix.base.logger.LoggingExceptionHandler
import com.landarix.base.logger.StartupLogWriter
import com.landarix.base.manager.FileManager
import com.landarix.base.util.ToastUtil
import com.zennorex.alarm.data.db.alarm.AlarmManager
import com.zennorex.alarm.interfaces.IAlarmsManager
import com.zennorex.alarm.model.alarm.Alarms
import com.zennorex.alarm.model.alarm.AlarmsScheduler
import com.zennorex.alarm.model.alarm.Calendars
import com.zennorex.alarm.model.alarm.ContainerFactory
import com.zennorex.alarm.model.alarm.IAlarmsScheduler
import com.zennorex.alarm.ui.presenter.DefaultUiStore
import com.zennorex.alarm.ui.presenter.UiStore
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import java.util.Calendar

/**
 * The objects the app injects (globalInject, KoinContextHandler).
 */
val appModule = module {
    single { Logger.create("Alarm", Logger.LogLevel.DBG) }
    single { StartupLogWriter.create() }
    single { Store() }
    single { Prefs(AlarmApplication.context) }
    single<Calendars> { Calendars { Calendar.getInstance() } }
    single<UiStore> { DefaultUiStore() }
    single<IAlarmsScheduler> { AlarmsScheduler(AlarmApplication.context) }
    // Created at start: it fills the Store and schedules the stored reminders again.
    single<IAlarmsManager>(createdAtStart = true) {
        // A child of the app Logger, so it writes through the writers added in onCreate.
        Alarms(get(), AlarmManager(AlarmApplication.context), ContainerFactory(), get(), get(),
            get<Logger>().createLogger("Alarms"))
    }
}

class AlarmApplication : Application() {
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()
        // Must come before startKoin: the eagerly created IAlarmsManager and the scheduler and
        // Prefs read this field when built.
        context = applicationContext
        ToastUtil.init(context)
        com.zhihu.matisse.utils.ToastUtil.init(context)
        FileManager.init(context)
        // One Koin per application instance: a host that creates the application again (tests)
        // would otherwise find the previous one still registered.
        stopKoin()
        startKoin {
            modules(appModule)
        }
        // Writers are added after start, yet loggers already made by createLogger share this
        // Logger's writer list, so they get these writers too.
        val logger = GlobalContext.get().get<Logger>()
        logger.addLogWriter(LogcatLogWriter.create())
        logger.addLogWriter(GlobalContext.get().get<StartupLogWriter>())
        LoggingExceptionHandler.addLoggingExceptionHandlerToAllThreads(logger)
    }
}
