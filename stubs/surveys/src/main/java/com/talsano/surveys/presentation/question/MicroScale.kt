/*
 * Replacement for the surveys SDK's micro theme scales (the SDK beyond the project's own files is
 * served by no registry), written from its callers: the row of options that NPS, CSAT, smiley,
 * numerical and shape questions share, sized by RecyclerViewMetricsCalculator. A tap picks an
 * option and submits it; the pick is kept in the survey's state.
 */
package com.talsano.surveys.presentation.question

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.talsano.surveys.R
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.SurveyPoint
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.base.ContentFragment
import com.talsano.surveys.presentation.theming.ColorHelper
import com.talsano.surveys.utils.RecyclerViewMetricsCalculator

internal class MicroScale(
    private val fragment: ContentFragment<MicroColorScheme>,
    private val point: SurveyPoint,
    private val options: List<Option>,
    private val leftText: String,
    private val rightText: String,
    /** Whether the options before the picked one show as picked too (a star rating). */
    private val fillUpTo: Boolean = false,
) {
    class Option(val id: Long?, val label: String, val value: String)

    private lateinit var row: LinearLayout
    private lateinit var colorScheme: MicroColorScheme
    private var selected = -1

    fun findViews(view: View) {
        row = view.findViewById(R.id.talsano_scale_row)
        view.findViewById<TextView>(R.id.talsano_scale_left).text = leftText
        view.findViewById<TextView>(R.id.talsano_scale_right).text = rightText
    }

    fun applyColorScheme(colorScheme: MicroColorScheme) {
        this.colorScheme = colorScheme
    }

    fun bindData() {
        selected = fragment.surveyViewModel.restorePointState(point.id)?.getInt(SELECTED, -1) ?: -1
        val resources = row.resources
        val spacing = resources.getDimensionPixelSize(R.dimen.talsano_micro_spacing)
        val metrics = RecyclerViewMetricsCalculator.computeLayoutMetrics(
            resources.displayMetrics.widthPixels, spacing, spacing / 2,
            resources.getDimensionPixelSize(R.dimen.talsano_micro_scale_item_max_width), options.size,
        )
        row.setPadding(metrics.sidePadding, 0, metrics.sidePadding, 0)
        row.removeAllViews()
        options.forEachIndexed { index, option ->
            row.addView(TextView(row.context).apply {
                text = option.label
                gravity = Gravity.CENTER
                minHeight = metrics.itemWidth
                setOnClickListener { pick(index) }
            }, LinearLayout.LayoutParams(metrics.itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                if (index > 0) marginStart = metrics.itemSpacing
            })
        }
        refresh()
    }

    fun validateAnswer() = selected >= 0 || !point.isMandatory

    fun getAnswer(): List<SurveyAnswer> = options.getOrNull(selected)?.let { option ->
        listOf(SurveyAnswer().apply {
            questionAnswerId = option.id
            answer = option.value
        })
    } ?: emptyList()

    fun save() {
        fragment.surveyViewModel.savePointState(point.id, android.os.Bundle().apply { putInt(SELECTED, selected) })
    }

    private fun pick(index: Int) {
        selected = index
        refresh()
        fragment.contentListener.onSingleChoiceAnswerSelected(getAnswer().first(), true)
    }

    private fun refresh() {
        for (index in 0 until row.childCount) {
            val picked = if (fillUpTo) index <= selected else index == selected
            (row.getChildAt(index) as TextView).apply {
                isSelected = picked
                setTextColor(if (picked) colorScheme.background else colorScheme.answer)
                setBackgroundColor(
                    if (picked) colorScheme.answer
                    else ColorHelper.getArgbValue(colorScheme.answer, MicroColorControlOpacity.AnswerBackground.opacityValue)
                )
            }
        }
    }

    companion object {
        private const val SELECTED = "SELECTED"

        /** The question's own choices, else the numbers from its min to its max, labelled by label. */
        fun options(point: SurveyQuestionSurveyPoint, label: (Int) -> String = { it.toString() }): List<Option> =
            point.answers.map { Option(it.id, it.possibleAnswer, it.possibleAnswer) }.ifEmpty {
                (point.min..point.max).map { Option(null, label(it), it.toString()) }
            }
    }
}
