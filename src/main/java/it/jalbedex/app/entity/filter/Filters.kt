/*
 * Groups the filters by kind and counts how many are active across the groups.
 */
package it.jalbedex.app.entity.filter

data class Filters(
    val categories: List<Filter.Category>,
    val tags: List<Filter.Tag>,
    val skills: List<Filter.Skill>,
    val progress: List<Filter.Progress>,
) {
    /**
     * Sums the active entries in each group, e.g. 1 category, 2 tags, 0 skills and 1 progress give
     * 4, or 2 when ignoreTags is true.
     */
    fun selectedCount(ignoreTags: Boolean): Int {
        return categories.selectedCount()
                .plus(if (ignoreTags) 0 else tags.selectedCount())
                .plus(skills.selectedCount())
                .plus(progress.selectedCount())
    }

    companion object {
        /**
         * Holds two active copies of each mock, so selectedCount(false) returns 8 and
         * selectedCount(true) returns 6.
         */
        fun mock() = Filters(
            categories = listOf(Filter.mockCategory(), Filter.mockCategory()),
            tags = listOf(Filter.mockTag(), Filter.mockTag()),
            skills = listOf(Filter.mockSkill(), Filter.mockSkill()),
            progress = listOf(Filter.mockProgress(), Filter.mockProgress()),
        )
    }
}
