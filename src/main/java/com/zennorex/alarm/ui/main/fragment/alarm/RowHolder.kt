package com.zennorex.alarm.ui.main.fragment.alarm

import android.view.View

/** A reminder's row in the list, kept while that reminder is edited. */
class RowHolder(val view: View, val alarmId: Int)
