/*
 * Declares one deep link lookup per content kind, each keyed by an id or slug plus a
 * ContentLanguage and returning the link as a String.
 */
package it.jalbedex.app.domain.usecase.link

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage

interface LinkRepository {
    /**
     * Every method suspends, so callers must run in a coroutine.
     */
    suspend fun getSkillDeepLink(skillSlug: String, contentLanguage: ContentLanguage): String
    suspend fun getSeriesDeepLink(slug: String, contentLanguage: ContentLanguage): String
    suspend fun getPodcastDeepLink(podcastSlug: String, contentLanguage: ContentLanguage): String
    suspend fun getArticleDeepLink(articleId: String, contentLanguage: ContentLanguage): String
    suspend fun getAbstractDeepLink(abstractId: String, contentLanguage: ContentLanguage): String
}
