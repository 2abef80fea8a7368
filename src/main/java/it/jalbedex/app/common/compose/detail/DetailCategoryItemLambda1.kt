/*
 * Draws DetailCategoryItem for a Category.mock() value with "Categoria" as first argument and an
 * empty click handler.
 */
package it.jalbedex.app.common.compose.detail

import androidx.compose.runtime.Composable
import it.jalbedex.app.entity.category.Category

@Suppress("TestFunctionName")
@Composable
fun DetailCategoryItemLambda1() {
    val category = Category.mock()
    DetailCategoryItem("Categoria", abstractDataCategory = category, onHorizontalListClicked = { })
}
