/*
 * Replacement for the surveys SDK's QuestionTextFragment (the SDK beyond the project's own files
 * is served by no registry), written from its callers: the base of the theme's fragments for text
 * questions.
 */
package com.talsano.surveys.presentation.question.text

import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.base.ContentFragment

abstract class QuestionTextFragment<T : ColorScheme> : ContentFragment<T>()
