/*
 * Builds the filter groups from categories, skills and tags passed in by the caller, converting
 * each item through its toFilter extension. It adds a fixed progress group that does not depend on
 * the inputs.
 */
package it.jalbedex.app.data.repository.filters

import it.jalbedex.app.domain.usecase.filters.FilterRepository
import it.jalbedex.app.entity.category.Category
import it.jalbedex.app.entity.filter.Filter
import it.jalbedex.app.entity.filter.FilterProgress
import it.jalbedex.app.entity.filter.Filters
import it.jalbedex.app.entity.filter.toFilter
import it.jalbedex.app.entity.skill.SkillPreview
import it.jalbedex.app.entity.tag.Tag
import javax.inject.Inject

/**
 * The constructor takes no dependencies and the class holds no state, so each call builds a fresh
 * Filters.
 */
class FilterRepositoryImpl @Inject constructor() : FilterRepository {

	/**
	 * Empty input lists give empty groups, but progress always holds ToStart, Started and
	 * Finished, in that order, all inactive.
	 */
	override suspend fun getFilters(
		categories: List<Category>,
		skills: List<SkillPreview>,
		tags: List<Tag>,
	): Filters {

		// Each group keeps its input order.
		return Filters(
			categories = categories.map { it.toFilter() },
			tags = tags.map { it.toFilter() },
			skills = skills.map { it.toFilter() },
			progress = listOf(
				Filter.Progress(FilterProgress.ToStart, active = false),
				Filter.Progress(FilterProgress.Started, active = false),
				Filter.Progress(FilterProgress.Finished, active = false),
			)
		)
	}
}
