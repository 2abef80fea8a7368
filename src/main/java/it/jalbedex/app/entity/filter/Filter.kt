/*
 * Models one selectable filter as a sealed family of immutable data classes (category, tag, skill,
 * progress), each with an active flag. The shared members switch on the concrete subtype with
 * exhaustive when expressions, so a new subtype will not compile until each of them gets a branch.
 * Toggling goes through copyActive, which returns a new instance instead of changing the old one.
 */
package it.jalbedex.app.entity.filter

sealed class Filter {

    val isActive: Boolean
        get() = when (this) {
            is Category -> active
            is Progress -> active
            is Tag -> active
            is Skill -> active
        }

    /**
     * Prefixes the key with the subtype so that equal ids stay distinct, e.g. id 7 gives
     * category_7 for a category and tag_7 for a tag; progress has no id, so each of its three
     * values maps to a fixed key.
     */
    val uniqueId: String
        get() = when (this) {
            is Category -> "category_$id"
            is Progress -> when (value) {
                FilterProgress.Finished -> "progress_finished"
                FilterProgress.Started -> "progress_started"
                FilterProgress.ToStart -> "progress_to_start"
            }
            is Tag -> "tag_$id"
            is Skill -> "skill_$id"
        }

    /**
     * Only active changes in the copy; the expression's type is Filter, so a caller that needs the
     * subtype must cast.
     */
    fun copyActive(active: Boolean) = when (this) {
        is Category -> copy(active = active)
        is Progress -> copy(active = active)
        is Tag -> copy(active = active)
        is Skill -> copy(active = active)
    }

    data class Category(
        val id: String,
        val name: String,
        val active: Boolean,
        val image: String?,
        val imageDark: String?
    ) : Filter()

    data class Tag(
        val id: String,
        val name: String,
        val active: Boolean
    ) : Filter()

    data class Skill(
        val id: String,
        val name: String,
        val active: Boolean,
        val image: String?
    ) : Filter()

    data class Progress(
        val value: FilterProgress,
        val active: Boolean
    ) : Filter()

    /**
     * Every mock of one subtype has the same id, so their uniqueId values are equal.
     */
    companion object {

        fun mockCategory() = Category(
            id = "id",
            name = "Name Name Name",
            active = true,
            image = "",
            imageDark = ""
        )

        fun mockSkill() = Skill(
            id = "id",
            name = "Name Name Name",
            active = true,
            image = ""
        )

        fun mockTag() = Tag(
            id = "id",
            name = "Name Name Name",
            active = true
        )

        fun mockProgress() = Progress(
            value = FilterProgress.Started,
            active = true
        )
    }
}
