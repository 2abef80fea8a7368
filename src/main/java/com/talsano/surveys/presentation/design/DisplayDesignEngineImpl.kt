/*
 * Picks the concrete fragment for each kind of survey screen from the theme that is currently set.
 * A caller sets a theme with setTheme, then asks for fragments through the create methods, and may
 * reset with clearTheme. Each create method reads currentTheme: MICRO returns a new Micro fragment
 * built by that fragment's Factory.newInstance or constructor. Any other theme, including no theme
 * at all, throws IllegalArgumentException. The create methods therefore depend on setTheme having
 * been called first.
 */
package com.talsano.surveys.presentation.design

import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.entities.survey.theme.ThemeType
import com.talsano.surveys.presentation.base.SubmitFragment
import com.talsano.surveys.presentation.base.SurveyPointFragment
import com.talsano.surveys.presentation.base.micro.MicroSubmitFragment
import com.talsano.surveys.presentation.base.micro.MicroSurveyPointNestedScrollFragment
import com.talsano.surveys.presentation.base.micro.MicroSurveyPointNoNestedScrollFragment
import com.talsano.surveys.presentation.base.micro.SubmitFragmentConfig
import com.talsano.surveys.presentation.cta.CtaContentFragment
import com.talsano.surveys.presentation.cta.MicroEmptyCtaContentFragment
import com.talsano.surveys.presentation.form.FormFragment
import com.talsano.surveys.presentation.form.micro.MicroFormFragment
import com.talsano.surveys.presentation.nps.NpsContentFragment
import com.talsano.surveys.presentation.nps.micro.MicroNpsContentFragment
import com.talsano.surveys.presentation.question.csat.CsatContentFragment
import com.talsano.surveys.presentation.question.csat.micro.MicroCsatContentFragment
import com.talsano.surveys.presentation.question.date.QuestionDateFragment
import com.talsano.surveys.presentation.question.date.micro.MicroQuestionDateFragment
import com.talsano.surveys.presentation.question.matrix.QuestionMatrixFragment
import com.talsano.surveys.presentation.question.matrix.micro.MicroQuestionMatrixFragment
import com.talsano.surveys.presentation.question.multiple.QuestionMultipleFragment
import com.talsano.surveys.presentation.question.multiple.micro.MicroQuestionMultipleFragment
import com.talsano.surveys.presentation.question.numerical.NumericalContentFragment
import com.talsano.surveys.presentation.question.numerical.micro.MicroNumericalContentFragment
import com.talsano.surveys.presentation.question.shape.ShapeContentFragment
import com.talsano.surveys.presentation.question.shape.micro.MicroShapeContentFragment
import com.talsano.surveys.presentation.question.single.QuestionSingleFragment
import com.talsano.surveys.presentation.question.single.micro.MicroQuestionSingleFragment
import com.talsano.surveys.presentation.question.smileyscale.SmileyScaleContentFragment
import com.talsano.surveys.presentation.question.smileyscale.micro.MicroSmileyScaleContentFragment
import com.talsano.surveys.presentation.question.text.QuestionTextFragment
import com.talsano.surveys.presentation.question.text.micro.MicroQuestionTextFragment

/**
 * Holds one piece of mutable state, currentTheme, which every create call reads. Nothing here
 * synchronises it, so a theme change that runs alongside fragment creation can affect which branch
 * a create call takes.
 */
class DisplayDesignEngineImpl : DisplayDesignEngine {

    /**
     * Null means no theme has been chosen yet or the last one was cleared. Callers can read it,
     * but only setTheme and clearTheme change it.
     */
    var currentTheme: ThemeType? = null
        private set

    /**
     * Replaces any earlier theme outright. Fragments created before the change keep their original
     * type, and only later create calls use the new value.
     */
    override fun setTheme(themeType: ThemeType) {
        currentTheme = themeType
    }

    /**
     * After this call every create method throws until setTheme is called again, because null
     * falls into the else branch of each when.
     */
    override fun clearTheme() {
        currentTheme = null
    }

    /**
     * The answer type only matters under MICRO, and the check is an exact, case-sensitive string
     * match. For example, "matrix" gives the no-nested-scroll container, while "Matrix", "" or
     * "nps" all give the nested-scroll one.
     */
    override fun createSurveyPointFragment(answerType: String): SurveyPointFragment<out ColorScheme> {
        return when (currentTheme) {
            ThemeType.MICRO -> {
                if (answerType == "matrix") {
                    MicroSurveyPointNoNestedScrollFragment()
                } else {
                    MicroSurveyPointNestedScrollFragment()
                }
            }
            else -> throw IllegalArgumentException("No support for this question type in current theme: $currentTheme")
        }
    }

    /**
     * Passes the survey point through unchanged. Any checks on its contents happen in the Micro
     * fragment's factory, not here.
     */
    override fun createSingleQuestionFragment(surveyPoint: SurveyQuestionSurveyPoint): QuestionSingleFragment<out ColorScheme> =
        when (currentTheme) {
            ThemeType.MICRO -> {
                MicroQuestionSingleFragment.Factory.newInstance(surveyPoint)
            }
            else -> throw IllegalArgumentException("No support for this question type in current theme: $currentTheme")
        }

    override fun createMultipleQuestionFragment(surveyPoint: SurveyQuestionSurveyPoint): QuestionMultipleFragment<out ColorScheme> =
        when (currentTheme) {
            ThemeType.MICRO -> {
                MicroQuestionMultipleFragment.Factory.newInstance(surveyPoint)
            }
            else -> throw IllegalArgumentException("No support for this question type in current theme: $currentTheme")
        }

    /**
     * This is the only create method with no input, and under MICRO it returns a new empty CTA
     * fragment on each call.
     */
    override fun createCtaContentFragment(): CtaContentFragment<out ColorScheme> =
        when (currentTheme) {
            ThemeType.MICRO -> MicroEmptyCtaContentFragment()
            else -> throw IllegalArgumentException("No support for this question type in current theme: $currentTheme")
        }

    override fun createTextQuestionFragment(surveyPoint: SurveyQuestionSurveyPoint): QuestionTextFragment<out ColorScheme> =
        when (currentTheme) {
            ThemeType.MICRO -> {
                MicroQuestionTextFragment.Factory.newInstance(surveyPoint)
            }
            else -> throw IllegalArgumentException("No support for this question type in current theme: $currentTheme")
        }

    override fun createSmileyScaleContentFragment(surveyPoint: SurveyQuestionSurveyPoint): SmileyScaleContentFragment<out ColorScheme> =
        when (currentTheme) {
            ThemeType.MICRO -> {
                MicroSmileyScaleContentFragment.Factory.newInstance(surveyPoint)
            }
            else -> throw IllegalArgumentException("No support for this question type in current theme: $currentTheme")
        }

    /**
     * Unlike most methods here, this one takes a SurveyFormSurveyPoint rather than a
     * SurveyQuestionSurveyPoint, so callers must already hold the form-specific entity.
     */
    override fun createFormFragment(surveyPoint: SurveyFormSurveyPoint): FormFragment<out ColorScheme> =
        when (currentTheme) {
            ThemeType.MICRO -> {
                MicroFormFragment.Factory.newInstance(surveyPoint)
            }
            else -> throw IllegalArgumentException("No support for this question type in current theme: $currentTheme")
        }

    override fun createDateFragment(surveyPoint: SurveyQuestionSurveyPoint): QuestionDateFragment<out ColorScheme> =
        when (currentTheme) {
            ThemeType.MICRO -> {
                MicroQuestionDateFragment.Factory.newInstance(surveyPoint)
            }
            else -> throw IllegalArgumentException("No support for this question type in current theme: $currentTheme")
        }

    /**
     * Takes the NPS-specific survey point type, which is handed straight to the Micro NPS factory.
     */
    override fun createNpsContentFragment(surveyPoint: SurveyNpsSurveyPoint): NpsContentFragment<out ColorScheme> =
        when (currentTheme) {
            ThemeType.MICRO -> {
                MicroNpsContentFragment.Factory.newInstance(surveyPoint)
            }
            else -> throw IllegalArgumentException("No support for this question type in current theme: $currentTheme")
        }

    override fun createCsatContentFragment(surveyPoint: SurveyQuestionSurveyPoint): CsatContentFragment<out ColorScheme> =
        when (currentTheme) {
            ThemeType.MICRO -> {
                MicroCsatContentFragment.Factory.newInstance(surveyPoint)
            }
            else -> throw IllegalArgumentException("No support for this question type in current theme: $currentTheme")
        }

    override fun createNumericalContentFragment(surveyPoint: SurveyQuestionSurveyPoint): NumericalContentFragment<out ColorScheme> =
        when (currentTheme) {
            ThemeType.MICRO -> {
                MicroNumericalContentFragment.Factory.newInstance(surveyPoint)
            }
            else -> throw IllegalArgumentException("No support for this question type in current theme: $currentTheme")
        }

    override fun createShapeContentFragment(surveyPoint: SurveyQuestionSurveyPoint): ShapeContentFragment<out ColorScheme> =
        when (currentTheme) {
            ThemeType.MICRO -> {
                MicroShapeContentFragment.Factory.newInstance(surveyPoint)
            }
            else -> throw IllegalArgumentException("No support for this question type in current theme: $currentTheme")
        }

    /**
     * The three strings are forwarded positionally in the order received. Because all three are
     * String, swapping two of them at a call site would still compile but would show the wrong
     * text.
     */
    override fun createMatrixQuestionFragment(
        surveyPoint: SurveyQuestionSurveyPoint,
        introductionAfterRecalling: String,
        titleAfterRecalling: String,
        answerRequiredLabel: String
    ): QuestionMatrixFragment<out ColorScheme> =
        when (currentTheme) {
            ThemeType.MICRO -> {
                MicroQuestionMatrixFragment.Factory.newInstance(
                    surveyPoint,
                    introductionAfterRecalling,
                    titleAfterRecalling,
                    answerRequiredLabel
                )
            }
            else -> throw IllegalArgumentException("No support for this question type in current theme: $currentTheme")
        }

    /**
     * The config object goes to the Micro submit factory untouched. Like the other methods, this
     * one also throws when no MICRO theme is set.
     */
    override fun createSubmitFragment(config: SubmitFragmentConfig): SubmitFragment<out ColorScheme> =
        when (currentTheme) {
            ThemeType.MICRO -> MicroSubmitFragment.Factory.newInstance(config)
            else -> throw IllegalArgumentException("No support for this question type in current theme: $currentTheme")
        }
}
