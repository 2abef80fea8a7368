/*
 * Declares the set of fragment builders that a survey screen flow calls, one per screen kind,
 * without tying callers to a theme. Each method returns a base fragment type parameterised with
 * out ColorScheme, so an implementation can return a themed subclass. DisplayDesignEngineImpl
 * provides these same methods and picks the subclass from its current theme.
 */
package com.talsano.surveys.presentation.design

import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.base.SubmitFragment
import com.talsano.surveys.presentation.base.SurveyPointFragment
import com.talsano.surveys.presentation.base.micro.SubmitFragmentConfig
import com.talsano.surveys.presentation.cta.CtaContentFragment
import com.talsano.surveys.presentation.form.FormFragment
import com.talsano.surveys.presentation.nps.NpsContentFragment
import com.talsano.surveys.presentation.question.csat.CsatContentFragment
import com.talsano.surveys.presentation.question.date.QuestionDateFragment
import com.talsano.surveys.presentation.question.matrix.QuestionMatrixFragment
import com.talsano.surveys.presentation.question.multiple.QuestionMultipleFragment
import com.talsano.surveys.presentation.question.numerical.NumericalContentFragment
import com.talsano.surveys.presentation.question.shape.ShapeContentFragment
import com.talsano.surveys.presentation.question.single.QuestionSingleFragment
import com.talsano.surveys.presentation.question.smileyscale.SmileyScaleContentFragment
import com.talsano.surveys.presentation.question.text.QuestionTextFragment

interface DisplayDesignFactory {

    /**
     * The answer type is a raw string. The shown implementation compares it only against "matrix"
     * to choose between two container variants.
     */
    fun createSurveyPointFragment(answerType: String): SurveyPointFragment<out ColorScheme>
    fun createSingleQuestionFragment(surveyPoint: SurveyQuestionSurveyPoint): QuestionSingleFragment<out ColorScheme>
    fun createMultipleQuestionFragment(surveyPoint: SurveyQuestionSurveyPoint): QuestionMultipleFragment<out ColorScheme>
    /**
     * Needs no survey data, since the returned CTA fragment is created without arguments in the
     * shown implementation.
     */
    fun createCtaContentFragment(): CtaContentFragment<out ColorScheme>
    fun createTextQuestionFragment(surveyPoint: SurveyQuestionSurveyPoint): QuestionTextFragment<out ColorScheme>
    fun createSmileyScaleContentFragment(surveyPoint: SurveyQuestionSurveyPoint): SmileyScaleContentFragment<out ColorScheme>
    /**
     * Takes a form-specific point type, so it cannot be called with an ordinary question point.
     */
    fun createFormFragment(surveyPoint: SurveyFormSurveyPoint): FormFragment<out ColorScheme>
    fun createDateFragment(surveyPoint: SurveyQuestionSurveyPoint): QuestionDateFragment<out ColorScheme>
    /**
     * NPS screens likewise use their own point type rather than SurveyQuestionSurveyPoint.
     */
    fun createNpsContentFragment(surveyPoint: SurveyNpsSurveyPoint): NpsContentFragment<out ColorScheme>
    fun createCsatContentFragment(surveyPoint: SurveyQuestionSurveyPoint): CsatContentFragment<out ColorScheme>
    fun createNumericalContentFragment(surveyPoint: SurveyQuestionSurveyPoint): NumericalContentFragment<out ColorScheme>
    fun createShapeContentFragment(surveyPoint: SurveyQuestionSurveyPoint): ShapeContentFragment<out ColorScheme>
    /**
     * Besides the survey point, it takes three plain strings whose order matters, because the
     * compiler cannot tell them apart.
     */
    fun createMatrixQuestionFragment(
        surveyPoint: SurveyQuestionSurveyPoint,
        introductionAfterRecalling: String,
        titleAfterRecalling: String,
        answerRequiredLabel: String
    ): QuestionMatrixFragment<out ColorScheme>

    /**
     * Takes a SubmitFragmentConfig from the micro package even though the interface itself is
     * theme-neutral.
     */
    fun createSubmitFragment(config: SubmitFragmentConfig): SubmitFragment<out ColorScheme>
}
