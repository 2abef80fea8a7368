/*
 * Replacement for the surveys SDK's micro theme single choice adapter (the SDK beyond the
 * project's own files is served by no registry), written from its callers: the choices, one of
 * them selected; a tap selects and tells the listener.
 */
package com.talsano.surveys.presentation.question.single.micro

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.question.single.micro.vh.MicroQuestionOptionViewHolder

internal class MicroQuestionSingleAdapter(
    val items: List<QuestionPointAnswer>,
    private val colorScheme: MicroColorScheme,
) : RecyclerView.Adapter<MicroQuestionOptionViewHolder>() {

    interface Listener {
        fun onAnswerSelected(answer: QuestionPointAnswer)
    }

    private var selected: QuestionPointAnswer? = null
    private var listener: Listener? = null

    val selectedItem: QuestionPointAnswer?
        get() = selected

    fun setSelectedItem(item: QuestionPointAnswer?) {
        val previous = selected
        selected = item
        previous?.let { notifyItemChanged(items.indexOf(it)) }
        item?.let { notifyItemChanged(items.indexOf(it)) }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MicroQuestionOptionViewHolder(parent)

    override fun onBindViewHolder(holder: MicroQuestionOptionViewHolder, position: Int) {
        val answer = items[position]
        holder.bind(answer, answer === selected, false, colorScheme) {
            setSelectedItem(it)
            listener?.onAnswerSelected(it)
        }
    }
}
