/*
 * Holds parsed categories and converts them to domain categories.
 */
package it.jalbedex.app.data.repository.category.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.category.Category

data class CategoriesResponse(
    @Json(name = "categories") val categories: List<CategoryResponse>? = null,
) {
    /**
     * A missing list gives an empty result, and incomplete entries are dropped.
     */
    fun toCategories(): List<Category> = categories.orEmpty()
        .mapNotNull { categoryResponse ->
            categoryResponse.toCategory()
        }
}
