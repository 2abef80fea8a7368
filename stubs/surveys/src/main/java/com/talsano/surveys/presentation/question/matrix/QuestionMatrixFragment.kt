/*
 * Replacement for the surveys SDK's QuestionMatrixFragment (the SDK beyond the project's own
 * files is served by no registry), written from its callers: the base of the theme's fragments
 * for matrix questions.
 */
package com.talsano.surveys.presentation.question.matrix

import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.base.ContentFragment

abstract class QuestionMatrixFragment<T : ColorScheme> : ContentFragment<T>()
