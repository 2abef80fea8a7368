/*
 * Pairs a Category with whether it is currently selected.
 */
package it.jalbedex.app.onboarding.data

import it.jalbedex.app.entity.category.Category

data class CategoryItem(
    val isSelected: Boolean,
    val category: Category
)
