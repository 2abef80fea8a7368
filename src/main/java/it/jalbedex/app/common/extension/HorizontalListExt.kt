/*
 * Maps each HorizontalList variant to the heading shown for it and to the screen it opens.
 * getListName must run in composition because it resolves string resources. The suspend function
 * navigate first stores any list JSON it is given in SharedPreferences, under a key chosen by
 * section type. It then builds a destination for the variant and passes it to the
 * NavigationManager. Only some variants have a destination; for the rest, navigate only saves the
 * JSON.
 */
package it.jalbedex.app.common.extension

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import it.jalbedex.app.common.R
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.section.Section
import it.jalbedex.app.entity.section.SectionType
import it.jalbedex.app.navigation.NavigationAction
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections

/**
 * isAccountCreation changes only the Skills heading. Quote, Shorts, and All with a section type
 * other than Articles or Podcast yield an empty string, so callers get no visible title for them.
 */
@Composable
fun HorizontalList.getListName(isAccountCreation: Boolean = false): String = when (this) {
    is HorizontalList.Category -> categoryWithFeedback.category.name
    is HorizontalList.Library -> stringResource(R.string.COMMON_section_your_list)
    is HorizontalList.Completed -> stringResource(R.string.COMMON_section_completed)
    is HorizontalList.ContinueWith -> stringResource(R.string.COMMON_section_in_progress)
    is HorizontalList.MostViewed -> stringResource(R.string.COMMON_section_most_viewed)
    is HorizontalList.Recommended -> when (type) {
        // Recommended abstracts get their own title; any other section type falls back to the
        // generic suggested title.
        SectionType.Abstracts -> stringResource(R.string.COMMON_section_suggested_abstracts)
        else -> stringResource(R.string.COMMON_section_suggested)
    }
    is HorizontalList.All -> when (type) {
        SectionType.Articles -> stringResource(R.string.COMMON_section_articles)
        SectionType.Podcast -> stringResource(R.string.COMMON_section_podcast)

        else -> ""
    }
    // Branches written without "is" match singleton objects by equality instead of by type.
    HorizontalList.AbstractSeries -> stringResource(R.string.COMMON_horizontal_list_series)
    is HorizontalList.Offline -> stringResource(R.string.COMMON_horizontal_list_offline)
    is HorizontalList.Skills -> stringResource(if (isAccountCreation) R.string.COMMON_goal_skill else R.string.COMMON_horizontal_list_skills)
    is HorizontalList.Paths -> stringResource(R.string.COMMON_horizontal_list_paths)
    is HorizontalList.LastPublished -> stringResource(R.string.COMMON_horizontal_list_last_published)
    is HorizontalList.SuggestedByExpert -> stringResource(
        R.string.COMMON_horizontal_list_suggeted_by_expert,
        expert.firstName + " " + expert.lastName
    )

    HorizontalList.RelatedAbstracts -> stringResource(R.string.COMMON_horizontal_list_related_abstracts)
    // Quote lists have no heading.
    HorizontalList.Quote -> ""
    is HorizontalList.Liked -> stringResource(R.string.COMMON_horizontal_list_liked_abstracts)
    HorizontalList.CategoryAll -> stringResource(R.string.COMMON_all_books)
    HorizontalList.CategoryMostPopular -> stringResource(R.string.COMMON_most_popular)
    HorizontalList.CategoryNews -> stringResource(R.string.COMMON_news)
    is HorizontalList.MostSearched -> stringResource(R.string.COMMON_most_searched)
    HorizontalList.PodcastFollowed -> stringResource(R.string.COMMON_podcasts_followed)
    HorizontalList.Shorts -> ""
}

/**
 * Preference keys that navigate uses to store list JSON, with separate keys for abstracts and for
 * articles.
 */
const val JSON_LIST_ABSTRACTS = "json_list_abstracts"
const val JSON_LIST_ARTICLES = "json_list_articles"

/**
 * listJson pairs serialized list content with its section type. For example, Pair(json,
 * SectionType.Articles) on a HorizontalList.All of type Articles writes json under
 * JSON_LIST_ARTICLES and then opens Section.All(Articles).
 */
suspend fun HorizontalList.navigate(
    navigationManager: NavigationManager,
    listJson: Pair<String, SectionType>?,
    prefs: SharedPreferences
) {
    var destination: NavigationAction.Destination? = null

    // The pair's first value is a non-null String, so only a null pair skips the save.
    if (listJson?.first != null) {
        // Section types other than Abstracts and Articles store nothing. apply writes
        // asynchronously, before navigation starts.
        when (listJson.second) {
            is SectionType.Abstracts -> prefs.edit().putString(JSON_LIST_ABSTRACTS, listJson.first)
                .apply()

            is SectionType.Articles -> prefs.edit().putString(JSON_LIST_ARTICLES, listJson.first)
                .apply()

            else -> {}
        }
    }

    // Each handled variant wraps its section type in the matching Section; Category also passes
    // its category id. Offline instead opens the offline screen at its page. Every other variant,
    // such as Skills, Paths or Quote, gives null.
    destination = when (this) {
        is HorizontalList.Offline -> AppDirections.Offline.destination(page)
        is HorizontalList.All -> AppDirections.Section.destination(Section.All(type))
        is HorizontalList.Category -> AppDirections.Section.destination(
            Section.Category(type, categoryWithFeedback.category.id)
        )

        is HorizontalList.Completed -> AppDirections.Section.destination(Section.Completed(type))
        is HorizontalList.ContinueWith -> AppDirections.Section.destination(
            Section.ContinueWith(
                type
            )
        )

        is HorizontalList.Library -> AppDirections.Section.destination(Section.Library(type))
        is HorizontalList.Liked -> AppDirections.Section.destination(Section.Liked(type))
        is HorizontalList.MostViewed -> AppDirections.Section.destination(
            Section.MostViewed(
                type
            )
        )

        is HorizontalList.Recommended -> AppDirections.Section.destination(
            Section.Recommended(
                type
            )
        )

        is HorizontalList.LastPublished -> AppDirections.Section.destination(
            Section.LastPublished(
                type
            )
        )

        else -> null
    }

    // With a null destination, the call has only stored the JSON, if any, and does not navigate.
    destination?.let { navigationManager.navigate(it) }
}
