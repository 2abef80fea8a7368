/*
 * Progress summary for a path preview; all four fields are nullable, and mock() gives sample
 * values for each.
 */
package it.jalbedex.app.entity.path

data class PathPreview(
    val skill: SkillPathPreview?,
    val totalBooks: Int?,
    val completed: Int?,
    val progress: Int?,
) {
    companion object {
        fun mock() = PathPreview(
            skill = SkillPathPreview.mock(),
            totalBooks = 10,
            completed = 2,
            progress = 50
        )
    }
}
