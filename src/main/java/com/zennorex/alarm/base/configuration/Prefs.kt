package com.zennorex.alarm.base.configuration

import android.content.Context
import android.content.SharedPreferences
import android.text.format.DateFormat
import androidx.preference.PreferenceManager
import io.reactivex.Observable
import io.reactivex.Single

/** How the reminder list draws its rows. */
enum class Layout { CLASSIC }

/** The app's settings, from the default SharedPreferences. */
class Prefs(context: Context) {
    private val appContext = context.applicationContext
    private val preferences = PreferenceManager.getDefaultSharedPreferences(appContext)

    val listRowLayout = StringPref(preferences, "key_list_row_layout", Layout.CLASSIC.name)

    fun layout(): Layout = Layout.valueOf(listRowLayout.value)

    /** The system's 12/24-hour setting, read on each subscription. */
    fun is24HourFormat(): Single<Boolean> = Single.fromCallable { DateFormat.is24HourFormat(appContext) }
}

class StringPref(private val preferences: SharedPreferences, private val key: String, private val default: String) {
    val value: String
        get() = preferences.getString(key, default) ?: default

    /** The value now and after each change. */
    fun observe(): Observable<String> = Observable.create { emitter ->
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
            if (changed == key) emitter.onNext(value)
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        emitter.setCancellable { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        emitter.onNext(value)
    }
}
