/*
 * Builds the Filters value by loading categories and skill previews at the same time, then passing
 * both to FilterRepository with an empty tag list.
 */
package it.jalbedex.app.domain.usecase.filters

import it.jalbedex.app.domain.usecase.categories.GetCategoriesUseCase
import it.jalbedex.app.domain.usecase.skills.SearchSkillsPreviewUseCase
import it.jalbedex.app.domain.usecase.tag.GetTagsUseCase
import it.jalbedex.app.entity.filter.Filters

import javax.inject.Inject

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class GetFiltersUseCase @Inject constructor(
    private val repository: FilterRepository,
    private val getCategoriesUseCase: GetCategoriesUseCase,
    private val getSkillsPreviewUseCase: SearchSkillsPreviewUseCase,
    private val getTagsUseCase: GetTagsUseCase
) {
    suspend operator fun invoke(): Filters =
        coroutineScope {
            val categories = async { getCategoriesUseCase() }
            val skills = async { getSkillsPreviewUseCase() }
            // getFilters runs only after both awaits return.
            repository.getFilters(
                categories.await(),
                skills.await(),
                // tags are not loaded, an empty list is passed
                listOf()
            )
        }
}
