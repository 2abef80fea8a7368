/*
 * Declares the source that combines loaded categories, skill previews and tags into one Filters
 * value.
 */
package it.jalbedex.app.domain.usecase.filters

import it.jalbedex.app.entity.category.Category
import it.jalbedex.app.entity.filter.Filters
import it.jalbedex.app.entity.skill.SkillPreview
import it.jalbedex.app.entity.tag.Tag

interface FilterRepository {
    suspend fun getFilters(
        categories: List<Category>,
        skills: List<SkillPreview>,
        tags: List<Tag>
    ): Filters
}
