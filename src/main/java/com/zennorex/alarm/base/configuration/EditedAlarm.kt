package com.zennorex.alarm.base.configuration

import com.zennorex.alarm.ui.main.fragment.alarm.RowHolder

/** What the reminder editor shows: a new reminder, the one with [id], or none (id -1). */
data class EditedAlarm(val isNew: Boolean = false, val id: Int = -1, val holder: RowHolder? = null)
