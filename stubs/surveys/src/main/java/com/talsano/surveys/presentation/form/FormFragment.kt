/*
 * Replacement for the surveys SDK's FormFragment (the SDK beyond the project's own files is
 * served by no registry), written from its callers: the base of the theme's fragments for forms.
 */
package com.talsano.surveys.presentation.form

import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.base.ContentFragment

abstract class FormFragment<T : ColorScheme> : ContentFragment<T>()
