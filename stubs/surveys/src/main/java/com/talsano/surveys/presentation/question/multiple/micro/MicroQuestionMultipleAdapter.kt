/*
 * Replacement for the surveys SDK's micro theme multiple choice adapter (the SDK beyond the
 * project's own files is served by no registry), written from its callers: the choices with the
 * selected ones marked; a tap goes to the fragment, which changes the selection.
 */
package com.talsano.surveys.presentation.question.multiple.micro

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.question.single.micro.vh.MicroQuestionOptionViewHolder

internal class MicroQuestionMultipleAdapter(
    val items: List<QuestionPointAnswer>,
    private val colorScheme: MicroColorScheme,
) : RecyclerView.Adapter<MicroQuestionOptionViewHolder>() {

    var selectedItems: List<QuestionPointAnswer> = emptyList()
    private var onItemClick: (QuestionPointAnswer) -> Unit = {}

    fun setOnItemClick(onItemClick: (QuestionPointAnswer) -> Unit) {
        this.onItemClick = onItemClick
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MicroQuestionOptionViewHolder(parent)

    override fun onBindViewHolder(holder: MicroQuestionOptionViewHolder, position: Int) {
        val answer = items[position]
        holder.bind(answer, answer in selectedItems, true, colorScheme, onItemClick)
    }
}
