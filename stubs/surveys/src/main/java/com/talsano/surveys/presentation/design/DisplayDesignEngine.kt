/*
 * Replacement for the surveys SDK's DisplayDesignEngine (the SDK beyond the project's own files is
 * served by no registry), written from its callers: a design factory whose theme is chosen.
 */
package com.talsano.surveys.presentation.design

import com.talsano.surveys.entities.survey.theme.ThemeType

interface DisplayDesignEngine : DisplayDesignFactory {
    fun setTheme(themeType: ThemeType)
    fun clearTheme()
}
