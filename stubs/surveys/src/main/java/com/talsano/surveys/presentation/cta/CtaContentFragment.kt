/*
 * Replacement for the surveys SDK's CtaContentFragment (the SDK beyond the project's own files is
 * served by no registry), written from its callers: the base of the theme's fragments for calls
 * to action.
 */
package com.talsano.surveys.presentation.cta

import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.base.ContentFragment

abstract class CtaContentFragment<T : ColorScheme> : ContentFragment<T>()
