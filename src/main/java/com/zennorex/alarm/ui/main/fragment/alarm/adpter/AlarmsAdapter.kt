/*
 * Binds alarm entries into rows through BaseQuickAdapter, which keeps its own ArrayList copy of
 * the given alarms. convert fills each row with the time on a non-live clock, the enabled state
 * and a day line from dayToString. The manager flag set by setManager shows either the on/off
 * container or the selection check box, never both.
 */
package com.zennorex.alarm.ui.main.fragment.alarm.adpter

import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import com.zennorex.alarm.R
import com.zennorex.alarm.model.alarm.AlarmValue
import com.zennorex.alarm.view.DigitalClock
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.ArrayList
import java.util.Calendar

class AlarmsAdapter(
    data: List<AlarmValue>
) :
    BaseQuickAdapter<AlarmValue, BaseViewHolder>(R.layout.list_row_classic, ArrayList(data)) {

    private var isManager = false

    init {
        // Taps on these two views go to the adapter's child-click listener instead of the row
        // click, so they can be handled separately.
        addChildClickViewIds(R.id.list_row_on_off_checkbox_container, R.id.details_button_container)
    }

    fun setManager(isManager: Boolean) {
        // Only stores the flag, so rows already on screen keep their old visibility until they are
        // bound again.
        this.isManager = isManager
    }

    override fun convert(holder: BaseViewHolder, item: AlarmValue) {
        if (item != null) {
            val digitalClock = holder.getView<DigitalClock>(R.id.list_row_digital_clock)
            val onOff = holder.getView<CompoundButton>(R.id.list_row_on_off_switch)
            val onOffContainer = holder.getView<View>(R.id.list_row_on_off_checkbox_container)
            val dayOfWeek = holder.getView<TextView>(R.id.list_row_daysOfWeek)
            val checkButton = holder.getView<CheckBox>(R.id.details_button_container)
            digitalClock.setLive(false)
            onOff.isChecked = item.isEnabled
            checkButton.visibility = if (isManager) View.VISIBLE else View.GONE
            onOffContainer.visibility = if (isManager) View.GONE else View.VISIBLE
            checkButton.isChecked = item.isChecked
            // Only hour and minute are set here, and the other fields keep the current moment's
            // values.
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = item.hour
            calendar[Calendar.MINUTE] = item.minutes
            digitalClock.updateTime(calendar)
            dayOfWeek.text = dayToString(item.daysOfMonthList, item.year, item.month, item.monthlyRemind)
            // Expired alarms get greyed-out text and no on/off switch
            digitalClock.setClockTimeColor(item.expire)
            onOff.visibility = if (item.expire) View.GONE else View.VISIBLE
            dayOfWeek.setTextColor(Color.parseColor(if (item.expire) "#E2E2E2" else "#222222"))
        }
    }

    private fun dayToString(daysList: Set<Int>, year: Int, month: Int, monthly: Boolean): String {
        // A single day on a one-off alarm becomes year-month-day, joined with hyphens and not
        // zero-padded. Anything else, including an empty set, goes on to the ordinal list.
        if (daysList.size == 1 && !monthly)
            return "$year-$month-${daysList.first()}"

        val days = mutableListOf<Int>()
        days.addAll(daysList)
        days.sort()
        val builder = StringBuilder()
        days.forEach {
            val day = when (it) {
                1, 21, 31 -> "${it}st"
                2, 22 -> "${it}nd"
                3, 23 -> "${it}rd"
                else -> {
                    "${it}th"
                }
            }
            builder.append(day)
            builder.append(",")
        }
        // Drops the trailing comma. With days {3, 1} and monthly set, the result is "The 1st,3rd
        // of every month"; without monthly, the text ends in a space.
        val dayText = if (builder.length > 0) builder.substring(0, builder.length - 1) else ""
        val mon = if (monthly) "of every month" else ""
        return "The $dayText $mon"
    }
}
