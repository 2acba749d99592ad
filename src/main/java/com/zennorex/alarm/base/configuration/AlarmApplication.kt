package com.zennorex.alarm.base.configuration

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.landarix.base.manager.FileManager
import com.landarix.base.util.ToastUtil
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * The objects the app injects (globalInject, KoinContextHandler).
 */
val appModule = module {
}

class AlarmApplication : Application() {
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        ToastUtil.init(context)
        FileManager.init(context)
        // One Koin per application instance: a host that creates the application again (tests)
        // would otherwise find the previous one still registered.
        stopKoin()
        startKoin {
            modules(appModule)
        }
    }
}
