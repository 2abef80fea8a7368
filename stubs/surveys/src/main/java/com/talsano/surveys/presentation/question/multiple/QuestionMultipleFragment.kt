/*
 * Replacement for the surveys SDK's QuestionMultipleFragment (the SDK beyond the project's own
 * files is served by no registry), written from its callers: the base of the theme's fragments
 * for multiple choice questions.
 */
package com.talsano.surveys.presentation.question.multiple

import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.base.ContentFragment

abstract class QuestionMultipleFragment<T : ColorScheme> : ContentFragment<T>()
