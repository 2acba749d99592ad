/*
 * Sealed holder base, so checks on a holder's type can be exhaustive; the question holder keeps
 * its binding and uses its root as the item view.
 */
package com.zennorex.alarm.ui.pet.adpter

import androidx.recyclerview.widget.RecyclerView
import com.zennorex.alarm.databinding.ItemQuestionAnswerBinding

/**
 * The holders of QuestionAdapter's rows.
 */
sealed class QuestionHolderView(itemView: android.view.View) : RecyclerView.ViewHolder(itemView) {
    class QuestionItemHolder(val binding: ItemQuestionAnswerBinding) : QuestionHolderView(binding.root)
}
