package com.zennorex.alarm.util

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import java.util.Calendar
import java.util.Date

@BindingAdapter("goneUnless")
fun goneUnless(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * The pet's age as the pet cards show it ("1 year 2 months"); a null birthday clears the text.
 */
@BindingAdapter("petAge")
fun petAge(view: TextView, birthDay: Date?) {
    view.text = if (birthDay == null) "" else petAgeText(birthDay, Calendar.getInstance())
}

/**
 * A started month counts as a whole one; a pet born this month is "1 month" old.
 */
fun petAgeText(birthDay: Date, now: Calendar): String {
    val birth = Calendar.getInstance().apply { time = birthDay }
    var years = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)
    var months = now.get(Calendar.MONTH) - birth.get(Calendar.MONTH)
    val days = now.get(Calendar.DAY_OF_MONTH) - birth.get(Calendar.DAY_OF_MONTH)
    if (days > 0 || (months == 0 && years == 0)) months += 1
    if (months < 0) {
        years -= 1
        months += 12
    }
    if (months == 12) {
        years += 1
        months = 0
    }
    val year = if (years == 0) "" else "$years year" + (if (years > 1) "s " else " ")
    val month = if (months == 0) "" else "$months month" + (if (months > 1) "s" else "")
    return (year + month).trim()
}
