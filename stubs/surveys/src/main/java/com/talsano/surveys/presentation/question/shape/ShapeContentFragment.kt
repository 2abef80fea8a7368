/*
 * Replacement for the surveys SDK's ShapeContentFragment (the SDK beyond the project's own files
 * is served by no registry), written from its callers: the base of the theme's fragments for
 * shape (star) ratings.
 */
package com.talsano.surveys.presentation.question.shape

import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.base.ContentFragment

abstract class ShapeContentFragment<T : ColorScheme> : ContentFragment<T>()
