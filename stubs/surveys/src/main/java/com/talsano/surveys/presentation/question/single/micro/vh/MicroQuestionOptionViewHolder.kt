/*
 * Replacement for the surveys SDK's micro theme answer row (the SDK beyond the project's own files
 * is served by no registry), written from its callers: one choice with its radio or checkbox
 * indicator, and, while a choice that takes a comment is selected, the comment field.
 */
package com.talsano.surveys.presentation.question.single.micro.vh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.theming.MicroDrawableFactory

internal class MicroQuestionOptionViewHolder(parent: ViewGroup) : MicroQuestionViewHolderCore(
    LayoutInflater.from(parent.context).inflate(R.layout.item_micro_question_option, parent, false)
) {
    private val indicator: ImageView = itemView.findViewById(R.id.talsano_option_indicator)
    private val text: TextView = itemView.findViewById(R.id.talsano_option_text)
    private val comment: EditText = itemView.findViewById(R.id.talsano_option_comment)
    private var bound: QuestionPointAnswer? = null

    init {
        clipChildrenToViewBackground(itemView)
        comment.doAfterTextChanged { bound?.comment = it?.toString() }
    }

    fun bind(
        answer: QuestionPointAnswer,
        isSelected: Boolean,
        isMultiQuestion: Boolean,
        colorScheme: MicroColorScheme,
        onClick: (QuestionPointAnswer) -> Unit,
    ) {
        bound = null
        itemView.background = MicroDrawableFactory.createAnswerItemBackground(itemView.context, colorScheme, isSelected)
        itemView.foreground = getRippleDrawable(colorScheme)
        itemView.setOnClickListener { onClick(answer) }
        indicator.setImageDrawable(getButtonDrawable(colorScheme, isMultiQuestion))
        indicator.isSelected = isSelected
        text.text = answer.possibleAnswer
        setTextAppearance(text, isSelected, colorScheme)
        comment.visibility = if (isSelected && answer.addingCommentAvailable) View.VISIBLE else View.GONE
        comment.setText(answer.comment)
        comment.setTextColor(colorScheme.answer)
        bound = answer
    }
}
