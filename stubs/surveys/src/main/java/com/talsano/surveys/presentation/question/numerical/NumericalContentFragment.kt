/*
 * Replacement for the surveys SDK's NumericalContentFragment (the SDK beyond the project's own
 * files is served by no registry), written from its callers: the base of the theme's fragments
 * for numerical scales.
 */
package com.talsano.surveys.presentation.question.numerical

import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.base.ContentFragment

abstract class NumericalContentFragment<T : ColorScheme> : ContentFragment<T>()
