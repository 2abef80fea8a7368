/*
 * Holds the four string fields of a skill preview; mock() returns one fixed sample instance.
 */
package it.jalbedex.app.entity.skill

data class SkillPreview(
    val id: String,
    val title: String,
    val icon: String,
    val image: String
) {
    companion object {
        fun mock(): SkillPreview =
            SkillPreview("id", "Title Title Title", "", "")
    }
}
