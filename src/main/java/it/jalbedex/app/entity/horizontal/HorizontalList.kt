/*
 * Defines a closed set of horizontal list kinds as a sealed hierarchy. Most variants carry only a
 * SectionType, a few carry a category, offline page or expert instead of or besides it, and the
 * rest are payload-free singletons. Because the hierarchy is sealed, exhaustive when expressions
 * over it must be extended whenever a variant is added here.
 */
package it.jalbedex.app.entity.horizontal

import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.expert.ExpertDetail
import it.jalbedex.app.entity.offline.OfflinePage
import it.jalbedex.app.entity.section.SectionType

sealed class HorizontalList {

    data class All(
        val type: SectionType,
    ) : HorizontalList()

    /**
     * Data objects are singletons with a generated toString and equals, so every reference to one
     * compares equal.
     */
    data object AbstractSeries : HorizontalList()

    /**
     * Equality here compares both the SectionType and the CategoryWithFeedback.
     */
    data class Category(
        val type: SectionType,
        val categoryWithFeedback: CategoryWithFeedback,
    ) : HorizontalList()

    data object CategoryAll : HorizontalList()

    data object CategoryMostPopular : HorizontalList()

    data object CategoryNews : HorizontalList()

    data class Completed(
        val type: SectionType,
    ) : HorizontalList()

    data class ContinueWith(
        val type: SectionType,
    ) : HorizontalList()

    data class LastPublished(
        val type: SectionType,
    ) : HorizontalList()

    data class Library(
        val type: SectionType,
    ) : HorizontalList()

    data class Liked(
        val type: SectionType,
    ) : HorizontalList()

    data class MostSearched(
        val type: SectionType,
    ) : HorizontalList()

    data class MostViewed(
        val type: SectionType,
    ) : HorizontalList()

    /**
     * Offline is the only data class variant keyed without a SectionType.
     */
    data class Offline(
        val page: OfflinePage,
    ) : HorizontalList()

    data object Paths : HorizontalList()

    data object PodcastFollowed : HorizontalList()

    data object Quote : HorizontalList()

    data class Recommended(
        val type: SectionType,
    ) : HorizontalList()

    data object RelatedAbstracts : HorizontalList()

    data object Shorts : HorizontalList()

    data object Skills : HorizontalList()

    /**
     * Destructuring yields the expert first and the type second, the reverse of Category's order.
     */
    data class SuggestedByExpert(
        val expert: ExpertDetail,
        val type: SectionType,
    ) : HorizontalList()
}
