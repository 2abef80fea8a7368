/*
 * Models the sections a screen can show as a closed set of variants, each with a string id and,
 * for all but Ai, the SectionType of its content. Section.build turns an id and a type into a
 * variant, and any unknown id becomes a Category. The type() method reads the content type back.
 * Since the id of each variant built this way equals the id passed in, rebuilding from s.id and
 * s.type() gives s again, except for Ai.
 */
package it.jalbedex.app.entity.section

/**
 * Each variant fixes id to one of the companion constants, except Category, whose id is its
 * categoryId.
 */
sealed class Section(val id: String) {

    /**
     * isError is not part of id, so build always yields Ai with isError false.
     */
    data class Ai(val isError: Boolean = false) : Section(AI)

    data class All(val type: SectionType) : Section(ALL)

    data class Category(val type: SectionType, val categoryId: String) : Section(categoryId)

    data class Completed(val type: SectionType) : Section(COMPLETED)

    data class ContinueWith(val type: SectionType) : Section(CONTINUE_WITH)

    data class Followed(val type: SectionType) : Section(FOLLOWED)

    data class LastPublished(val type: SectionType) : Section(LAST_PUBLISHED)

    data class Library(val type: SectionType) : Section(LIBRARY)

    data class Liked(val type: SectionType) : Section(LIKED)

    data class MostViewed(val type: SectionType) : Section(MOST_VIEWED)

    data class Recommended(val type: SectionType) : Section(RECOMMENDED)

    // Sections without their own type (Ai) fall back to abstracts
    fun type(): SectionType = when (this) {
        is Category -> type
        is All -> type
        is Completed -> type
        is ContinueWith -> type
        is Library -> type
        is MostViewed -> type
        is Recommended -> type
        is LastPublished -> type
        is Liked -> type
        is Followed -> type
        else -> SectionType.Abstracts
    }

    /**
     * These strings are both the id each variant reports and the keys build matches on.
     */
    companion object {

        private const val AI = "ai"

        private const val ALL = "all"

        private const val COMPLETED = "completed"

        private const val CONTINUE_WITH = "continue_with"

        private const val FOLLOWED = "followed"

        private const val LAST_PUBLISHED = "last_published"

        private const val LIBRARY = "library"

        private const val LIKED = "liked"

        private const val MOST_VIEWED = "most_viewed"

        private const val RECOMMENDED = "recommended"

        // Any id that is not a known section id is treated as a category id
        fun build(sectionId: String, sectionType: SectionType): Section = when (sectionId) {
            // Matching is exact and case-sensitive, so "AI" becomes Category with categoryId "AI"
            // rather than Ai.
            CONTINUE_WITH -> ContinueWith(sectionType)
            LAST_PUBLISHED -> LastPublished(sectionType)
            COMPLETED -> Completed(sectionType)
            // sectionType is dropped here, so type() on the result gives Abstracts whatever was
            // passed.
            AI -> Ai()
            ALL -> All(sectionType)
            LIKED -> Liked(sectionType)
            LIBRARY -> Library(sectionType)
            FOLLOWED -> Followed(sectionType)
            RECOMMENDED -> Recommended(sectionType)
            MOST_VIEWED -> MostViewed(sectionType)
            else -> Category(sectionType, sectionId)
        }
    }
}
