/*
 * Renders DetailCategoryItem with "Categoria", a Category.mock() value and a no-op
 * onHorizontalListClicked lambda.
 */
package it.jalbedex.app.common.compose.detail

import androidx.compose.runtime.Composable
import it.jalbedex.app.entity.category.Category

@Suppress("TestFunctionName")
@Composable
fun DetailCategoryItemLambda2() {
    val category = Category.mock()
    DetailCategoryItem("Categoria", abstractDataCategory = category, onHorizontalListClicked = { })
}
