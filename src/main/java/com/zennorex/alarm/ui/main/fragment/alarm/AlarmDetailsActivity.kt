/*
 * Edits one reminder. onCreate either loads the stored reminder by id or builds a new one for the
 * pet, and show fills the time picker, the monthly switch and the calendar from it. save reads
 * those views back into the same AlarmValue, stamps the current year and month, enables it, and
 * hands it to IAlarmsManager.save on an io thread. The screen closes once the save succeeds. Every
 * subscription goes into one CompositeDisposable that is cleared in onDestroy.
 */
package com.zennorex.alarm.ui.main.fragment.alarm

import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.zennorex.alarm.R
import com.zennorex.alarm.base.configuration.Prefs
import com.zennorex.alarm.base.configuration.globalInject
import com.zennorex.alarm.interfaces.IAlarmsManager
import com.zennorex.alarm.model.alarm.AlarmValue
import com.zennorex.alarm.ui.main.adapter.calendar.MultipCalendarView
import com.zennorex.alarm.util.StatusBarUtil
import com.landarix.base.util.ToastUtil
import com.zhihu.matisse.ui.activity.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

/**
 * The reminder editor: time, days of this month or of every month, saved for one pet.
 */
class AlarmDetailsActivity : BaseActivity() {

    companion object {
        private const val EXTRA_ALARM_ID = "extra_alarm_id"
        private const val EXTRA_ALARM_POSITION = "extra_alarm_position"
        private const val EXTRA_PET_NAME = "extra_pet_name"
        private const val EXTRA_PET_ID = "extra_pet_id"

        /**
         * alarmId -1 opens a new reminder for the pet.
         */
        fun startActivity(activity: FragmentActivity, alarmId: Int, position: Int, petName: String, petUid: Long) {
            val intent = Intent(activity, AlarmDetailsActivity::class.java)
            intent.putExtra(EXTRA_ALARM_ID, alarmId)
            intent.putExtra(EXTRA_ALARM_POSITION, position)
            intent.putExtra(EXTRA_PET_NAME, petName)
            intent.putExtra(EXTRA_PET_ID, petUid)
            activity.startActivity(intent)
        }
    }

    /**
     * Resolved from the global injector on first use.
     */
    private val alarms: IAlarmsManager by globalInject()
    private val prefs: Prefs by globalInject()
    private val disposables = CompositeDisposable()
    private lateinit var timeFormatManager: TimeFormatManager
    private lateinit var calendarView: MultipCalendarView
    private lateinit var monthlyView: CompoundButton
    /**
     * Null until show runs, so a tap on save while a stored reminder is still loading does
     * nothing.
     */
    private var alarm: AlarmValue? = null

    override fun layoutId(): Int {
        return R.layout.activity_alarm_details
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.darkMode(this)
        setContentView(layoutId())
        calendarView = findViewById(R.id.calendarView)
        monthlyView = findViewById(R.id.monthlyView)
        timeFormatManager = TimeFormatManager(this)
        // Registered here and unregistered in onDestroy.
        timeFormatManager.initListener()
        // The header names the current month, the same month that save stamps on the reminder.
        findViewById<TextView>(R.id.monthView).text = DateFormat.format("MMMM yyyy", Calendar.getInstance())
        findViewById<TextView>(R.id.cancelView).setOnClickListener { finish() }
        findViewById<TextView>(R.id.saveView).setOnClickListener { save() }

        // -1, given or missing, means a new reminder.
        val alarmId = intent.getIntExtra(EXTRA_ALARM_ID, -1)
        // The fab's plain intent names no pet: the one selected on the Remind tab is meant.
        val petId = intent.getLongExtra(EXTRA_PET_ID,
            PreferenceManager.getDefaultSharedPreferences(this).getLong("key_remind_pet_id", -1L))
        val title = if (alarmId == -1) "New reminder" else "Edit reminder"
        val petName = intent.getStringExtra(EXTRA_PET_NAME)
        findViewById<TextView>(R.id.titleView).text = if (petName == null) title else "$title for $petName"

        if (alarmId != -1) {
            disposables.add(alarms.getAlarm(alarmId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ show(it) }, { e -> ToastUtil.toastCenter(e.message) }, { finish() }))
        } else if (petId == -1L) {
            ToastUtil.toastCenter("select one Pet")
            finish()
        } else {
            val value = alarms.createNewAlarm(petId)
            // A new reminder starts on today's day of month, for example {14} on the 14th.
            value.daysOfMonthList = setOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
            show(value)
        }
    }

    private fun show(value: AlarmValue) {
        alarm = value
        // The first argument is 1 for hours 12..23 and 0 otherwise, so hour 15 gives 1.
        timeFormatManager.initTimeView(if (value.hour >= 12) 1 else 0, value.hour, value.minutes,
            prefs.is24HourFormat().blockingGet())
        monthlyView.isChecked = value.monthlyRemind
        calendarView.setMultipDayList(ArrayList(value.daysOfMonthList))
    }

    private fun save() {
        val value = alarm ?: return
        // "h:m:amPm" with h in 0..11; a minute "00" that was set, not picked, comes as 60
        val time = timeFormatManager.selectTime.split(":").map { it.toInt() }
        // "3:30:1" gives hour 15, minutes 30; "0:60:0" gives hour 0, minutes 0.
        value.hour = time[0] + 12 * time[2]
        value.minutes = time[1] % 60
        value.daysOfMonthList = calendarView.multipDayList.toSet()
        value.monthlyRemind = monthlyView.isChecked
        // The calendar shows this month, so the picked days are this month's.
        val today = Calendar.getInstance()
        value.year = today.get(Calendar.YEAR)
        value.month = today.get(Calendar.MONTH) + 1
        // Saving always enables the reminder, even one that was switched off in the list.
        value.isEnabled = true
        // finish runs on the main thread once the upsert and scheduling are done. On error the
        // screen stays open with a toast.
        disposables.add(alarms.save(value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ finish() }, { e -> ToastUtil.toastCenter(e.message) }))
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the time format each time the screen comes back to the front.
        timeFormatManager.updateTimeFormat()
    }

    override fun onDestroy() {
        super.onDestroy()
        timeFormatManager.unRegisterTimeFormatChanger()
        // Clearing disposes a pending load or save, so its callbacks don't run on a destroyed
        // activity.
        disposables.clear()
    }
}
