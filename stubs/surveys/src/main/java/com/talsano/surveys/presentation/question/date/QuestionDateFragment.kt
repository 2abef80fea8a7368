/*
 * Replacement for the surveys SDK's QuestionDateFragment (the SDK beyond the project's own files
 * is served by no registry), written from its callers: the base of the theme's fragments for date
 * questions.
 */
package com.talsano.surveys.presentation.question.date

import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.base.ContentFragment

abstract class QuestionDateFragment<T : ColorScheme> : ContentFragment<T>()
