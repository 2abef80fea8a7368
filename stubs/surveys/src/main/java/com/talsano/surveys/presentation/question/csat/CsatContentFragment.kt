/*
 * Replacement for the surveys SDK's CsatContentFragment (the SDK beyond the project's own files
 * is served by no registry), written from its callers: the base of the theme's fragments for
 * satisfaction (CSAT) scales.
 */
package com.talsano.surveys.presentation.question.csat

import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.base.ContentFragment

abstract class CsatContentFragment<T : ColorScheme> : ContentFragment<T>()
