/*
 * Shows questions in a ListAdapter, diffed by QuestionCallback, whose rows expand and collapse on
 * tap. expandedIds holds the open ids outside the views, so the state survives recycling.
 * submitList prunes these ids, and each bind reads them.
 */
package com.zennorex.alarm.ui.pet.adpter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import com.zennorex.alarm.R
import com.zennorex.alarm.databinding.ItemQuestionAnswerBinding
import com.zennorex.alarm.model.question.QuestionModel

fun <T> MutableCollection<T>.compatRemoveIf(predicate: (T) -> Boolean): Boolean {
    // Returns true when at least one element matched; an empty collection or no match gives false.
    var removed = false
    val each = iterator()
    while (each.hasNext()) {
        if (predicate(each.next())) {
            each.remove()
            removed = true
        }
    }
    return removed
}

inline fun <T : ViewDataBinding> T.executeAfter(block: T.() -> Unit) {
    block()
    // Flushing after the block makes the views show the new values at once, not on a later frame.
    executePendingBindings()
}

class QuestionAdapter : ListAdapter<Any, QuestionHolderView>(QuestionCallback) {
    private val expandedIds = mutableSetOf<String>()

    override fun submitList(list: List<Any>?) {
        if (list == null) {
            expandedIds.clear()
        } else {
            val existingIds = list.filterIsInstance(QuestionModel::class.java).map { it.id }
            // Keeps only ids still in the list. If a and b are open and the new list holds a and
            // c, only a stays open. Items that are not QuestionModel are ignored.
            expandedIds.compatRemoveIf { it !in existingIds }
        }
        super.submitList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionHolderView {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.item_question_answer -> {
                val binding: ItemQuestionAnswerBinding =
                    ItemQuestionAnswerBinding.inflate(inflater, parent, false)
                QuestionHolderView.QuestionItemHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_question_answer
    }

    override fun onBindViewHolder(holder: QuestionHolderView, position: Int) {
        when (holder) {
            is QuestionHolderView.QuestionItemHolder -> bindQuestionItemHolder(
                holder,
                getItem(position) as QuestionModel
            )
        }
    }

    private fun bindQuestionItemHolder(
        holder: QuestionHolderView.QuestionItemHolder,
        item: QuestionModel
    ) {
        holder.binding.apply {
            this.model = item
            this.isExpanded = item.id in expandedIds
            executePendingBindings()
        }
        holder.itemView.setOnClickListener {
            // A row with no parent has nothing to animate, so the tap is ignored and the state
            // does not change.
            val parent = holder.itemView.parent as? ViewGroup ?: return@setOnClickListener
            val isExpanded = holder.binding.isExpanded ?: false

            if (isExpanded) {
                expandedIds.remove(item.id)
            } else {
                expandedIds.add(item.id)
            }

            // The transition has to begin before the binding changes, so that it records the old
            // layout as its start state.
            TransitionManager.beginDelayedTransition(
                parent,
                TransitionInflater.from(holder.itemView.context)
                    .inflateTransition(R.transition.expand_toggle)
            )

            holder.binding.isExpanded = !isExpanded
            holder.binding.executePendingBindings()
        }
    }
}
