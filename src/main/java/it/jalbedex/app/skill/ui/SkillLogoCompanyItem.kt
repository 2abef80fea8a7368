/*
 * Wraps a logo string so that a lazy list item can render it through DetailB2bCompanyItem, passing
 * it on unchanged.
 */
package it.jalbedex.app.skill.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import it.jalbedex.app.common.compose.detail.DetailB2bCompanyItem

class SkillLogoCompanyItem(
    private val logoCompany: String,
) {
    @Composable
    fun LazyItemScope.Content() {
        DetailB2bCompanyItem(logoCompany = logoCompany)
    }
}
