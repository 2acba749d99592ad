package com.zennorex.alarm.ui.pet.adpter

/**
 * Tag class for list header items
 */
object QuestionHeaderItem
