/*
 * Replacement for the surveys SDK's SmileyScaleContentFragment (the SDK beyond the project's own
 * files is served by no registry), written from its callers: the base of the theme's fragments
 * for smiley scales.
 */
package com.talsano.surveys.presentation.question.smileyscale

import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.base.ContentFragment

abstract class SmileyScaleContentFragment<T : ColorScheme> : ContentFragment<T>()
