/*
 * Binds question rows whose answer shows or hides on a tap. The expanded set remembers the open
 * questions across rebinds, so a recycled holder shows the right state for whichever item it is
 * bound to.
 */
package com.zennorex.alarm.ui.pet.adpter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zennorex.alarm.R
import com.zennorex.alarm.databinding.ItemQuestionAnswerBinding
import com.zennorex.alarm.model.question.QuestionModel

/**
 * Q&A rows: the title, and the answer shown while the row is expanded; a tap toggles it.
 */
class QuestionAnswerAdapter :
    BaseQuickAdapter<QuestionModel, BaseDataBindingHolder<ItemQuestionAnswerBinding>>(R.layout.item_question_answer) {
    /**
     * Membership goes by QuestionModel's equals and hashCode, and the set lasts only as long as
     * the adapter.
     */
    private val expanded = mutableSetOf<QuestionModel>()

    override fun convert(holder: BaseDataBindingHolder<ItemQuestionAnswerBinding>, item: QuestionModel) {
        val binding = holder.dataBinding ?: return
        binding.model = item
        binding.isExpanded = item in expanded
        binding.executePendingBindings()
        holder.itemView.setOnClickListener {
            // remove returns false for a closed item, so one tap opens it and the next closes it;
            // the binding is updated in place.
            if (!expanded.remove(item)) {
                expanded.add(item)
            }
            binding.isExpanded = item in expanded
            binding.executePendingBindings()
        }
    }
}
