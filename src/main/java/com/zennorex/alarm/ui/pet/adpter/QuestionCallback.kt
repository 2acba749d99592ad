/*
 * Tells DiffUtil how to match rows in a list that mixes questions with other row objects.
 */
package com.zennorex.alarm.ui.pet.adpter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.zennorex.alarm.model.question.QuestionModel

/**
 * Questions are the same item when their ids match; other items (QuestionHeaderItem) by identity.
 */
object QuestionCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is QuestionModel && newItem is QuestionModel) oldItem.id == newItem.id else oldItem === newItem

    /**
     * The fallback branch compares non-question items with equals on Any, which this lint check
     * flags.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is QuestionModel && newItem is QuestionModel) {
            // Only the title and concatStr decide whether a question row is rebound.
            oldItem.title == newItem.title && oldItem.concatStr == newItem.concatStr
        } else {
            oldItem == newItem
        }
}
