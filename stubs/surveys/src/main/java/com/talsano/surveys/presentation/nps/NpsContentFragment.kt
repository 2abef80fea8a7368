/*
 * Replacement for the surveys SDK's NpsContentFragment (the SDK beyond the project's own files is
 * served by no registry), written from its callers: the base of the theme's fragments for NPS
 * questions.
 */
package com.talsano.surveys.presentation.nps

import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.base.ContentFragment

abstract class NpsContentFragment<T : ColorScheme> : ContentFragment<T>()
