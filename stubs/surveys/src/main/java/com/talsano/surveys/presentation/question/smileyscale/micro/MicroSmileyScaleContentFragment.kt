/*
 * Replacement for the surveys SDK's micro theme smiley scale (the SDK beyond the project's own
 * files is served by no registry), written from its callers: a row of options (see MicroScale).
 */
package com.talsano.surveys.presentation.question.smileyscale.micro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.question.MicroScale
import com.talsano.surveys.presentation.question.smileyscale.SmileyScaleContentFragment
import com.talsano.surveys.utils.extensions.SURVEY_POINT
import com.talsano.surveys.utils.extensions.requireSurveyPointArgument
import com.talsano.surveys.utils.extensions.surveyPointArguments

class MicroSmileyScaleContentFragment : SmileyScaleContentFragment<MicroColorScheme>() {
    private val surveyPoint: SurveyQuestionSurveyPoint by lazy { requireSurveyPointArgument(SURVEY_POINT) }
    private val scale by lazy {
        MicroScale(this, surveyPoint, MicroScale.options(surveyPoint) { SMILEYS.getOrElse(it - 1) { _ -> it.toString() } }, surveyPoint.leftText, surveyPoint.rightText)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_micro_scale, container, false)

    override fun findViews(view: View) = scale.findViews(view)

    override fun applyColorScheme(colorScheme: MicroColorScheme) = scale.applyColorScheme(colorScheme)

    override fun bindData() = scale.bindData()

    override fun validateAnswer() = scale.validateAnswer()

    override fun getAnswer() = scale.getAnswer()

    override fun onStop() {
        super.onStop()
        scale.save()
    }

    object Factory {
        @JvmStatic
        fun newInstance(point: SurveyQuestionSurveyPoint) = MicroSmileyScaleContentFragment().apply { arguments = surveyPointArguments(point) }
    }
}

private val SMILEYS = listOf("\uD83D\uDE20", "\uD83D\uDE41", "\uD83D\uDE10", "\uD83D\uDE42", "\uD83D\uDE04")
