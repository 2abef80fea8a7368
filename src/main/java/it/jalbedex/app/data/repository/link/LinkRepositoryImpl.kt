/*
 * Builds shareable web URLs for abstracts, series, articles, podcasts and skills. Each public
 * suspend method hands off to a private builder that joins the base host, the language code, a
 * section path and then the id or slug. Abstract, series and skill section names are translated
 * per language, while article and podcast sections are fixed. Nothing is cached, so every call
 * builds its URL again.
 */
package it.jalbedex.app.data.repository.link

import it.jalbedex.app.data.utils.isStaging
import it.jalbedex.app.domain.usecase.link.LinkRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage

import javax.inject.Inject

class LinkRepositoryImpl @Inject constructor() : LinkRepository {
    override suspend fun getAbstractDeepLink(
        abstractId: String,
        contentLanguage: ContentLanguage
    ): String {
        return abstractLink(abstractId, contentLanguage)
    }

    override suspend fun getSeriesDeepLink(slug: String, contentLanguage: ContentLanguage): String {
        return seriesLink(slug, contentLanguage)
    }

    override suspend fun getArticleDeepLink(articleId: String, contentLanguage: ContentLanguage): String {
        return articleLink(articleId, contentLanguage)
    }

    override suspend fun getPodcastDeepLink(podcastSlug: String, contentLanguage: ContentLanguage): String {
        return podcastLink(podcastSlug, contentLanguage)
    }

    override suspend fun getSkillDeepLink(skillSlug: String, contentLanguage: ContentLanguage): String {
        return skillLink(skillSlug, contentLanguage)
    }

    private fun abstractLink(abstractId: String, contentLanguage: ContentLanguage): String {
        val pathAbstract = getPathAbstractLanguage(contentLanguage)
        return "${baseUrl()}/${contentLanguage.code}/$pathAbstract/$abstractId"
    }

    private fun seriesLink(slug: String, contentLanguage: ContentLanguage): String {
        val pathSeries = getPathSeriesLanguage(contentLanguage)
        return "${baseUrl()}/${contentLanguage.code}/$pathSeries/$slug"
    }

    private fun articleLink(articleId: String, contentLanguage: ContentLanguage): String {
        // Article and podcast links use the same section name for every language; only the code
        // segment changes.
        return "${baseUrl()}/${contentLanguage.code}/approfondimento/$articleId"
    }

    private fun podcastLink(podcastSlug: String, contentLanguage: ContentLanguage): String {
        return "${baseUrl()}/${contentLanguage.code}/podcast/$podcastSlug"
    }

    private fun skillLink(skillSlug: String, contentLanguage: ContentLanguage): String {
        val pathSkill = getPathSkillLanguage(contentLanguage)
        return "${baseUrl()}/${contentLanguage.code}/$pathSkill/$skillSlug"
    }

    /**
     * These when expressions have no else branch, so adding a ContentLanguage value stops
     * compilation until each one gets a branch.
     */
    private fun getPathAbstractLanguage(contentLanguage: ContentLanguage) =
        when (contentLanguage) {
            ContentLanguage.ES -> "libro"
            ContentLanguage.EN -> "book"
            ContentLanguage.IT -> "libro"
        }

    private fun getPathSeriesLanguage(contentLanguage: ContentLanguage) =
        when (contentLanguage) {
            ContentLanguage.ES -> "colecciones"
            ContentLanguage.EN -> "collection"
            ContentLanguage.IT -> "serie"
        }

    private fun getPathSkillLanguage(contentLanguage: ContentLanguage) =
        when (contentLanguage) {
            ContentLanguage.ES -> "habilidades"
            ContentLanguage.EN -> "skills"
            ContentLanguage.IT -> "skills"
        }

    /**
     * isStaging() is read on every link build rather than stored, so each URL uses the host chosen
     * at that moment.
     */
    private fun baseUrl() = if (isStaging()) "https://staging.booknook.example" else "https://booknook.example"
}
