/*
 * Replacement for the surveys SDK's QuestionSingleFragment (the SDK beyond the project's own
 * files is served by no registry), written from its callers: the base of the theme's fragments
 * for single choice questions.
 */
package com.talsano.surveys.presentation.question.single

import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.base.ContentFragment

abstract class QuestionSingleFragment<T : ColorScheme> : ContentFragment<T>()
