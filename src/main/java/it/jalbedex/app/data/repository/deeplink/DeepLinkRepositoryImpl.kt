/*
 * Turns an incoming URL string into a DeepLink destination, or null when nothing matches. Each
 * helper parses the string with java.net.URI and tests it against one or more DeepLinkInfo entries
 * through isValidDeepLink. An app-style link matches when its host or authority equals the entry's
 * host. A web link matches when its host is in validWebHost and its path contains the entry's
 * path. Helpers for destinations that carry a value return the last path segment, the others
 * return a flag, and getDeepLink runs them all and takes the first non-null or true case in its
 * when order.
 */
package it.jalbedex.app.data.repository.deeplink

import it.jalbedex.app.domain.ext.catchToNull
import it.jalbedex.app.domain.ext.emptyOrBlankToNull
import it.jalbedex.app.domain.usecase.deeplink.DeepLinkRepository
import it.jalbedex.app.entity.deeplink.DeepLink
import java.net.URI
import javax.inject.Inject

/**
 * Holds no state of its own; every call works only from its url argument, re-parsing it in each
 * helper.
 */
public class DeepLinkRepositoryImpl @Inject constructor(): DeepLinkRepository {
    override fun getDeepLink(url: String): DeepLink? {
        val abstractBookId = parseAbstractId(url)
        val articleId = parseArticleId(url)
        val podcastSlug = parsePodcastSlug(url)
        val seriesSlug = parseSeriesSlug(url)
        val skillSlug = parseSkillSlug(url)
        val habilidadesSlug = parseSkillSlug(url)
        val categoryId = parseCategoryId(url)
        val isExtraDeepLink = isExtraSectionDeepLink(url)
        val theUpdatePostId = parseTheUpdateId(url)
        val isTheUpdateDeepLink = isTheUpdateSectionDeepLink(url)
        val isInterestsDeepLink = isInterestsDeepLink(url)

        val isSubscriptionsDeepLink =
            isSubscriptionDeepLink(url) || isSubscribeDeepLink(url) || isSubscribeteDeepLink(url)
        val isRecommendedDeepLink = isRecommendedDeepLink(url)
        val isProfileDeepLink =
            isProfileDeepLink(url) || isPerfileDeepLink(url) || isProfiloDeepLink(url)
        val isLibraryDeepLink = isLibraryDeepLink(url)
        val isLibreriaDeepLink = isLibreriaDeepLink(url)
        val isBibliotecaDeepLink = isBibliotecaDeepLink(url)
        val isHomeDeepLink = isHomeDeepLink(url)
        val isVerifyEmailDeepLink = isVerifyEmailDeepLink(url)
        val isVerifyEmailLinkDeepLink = isVerifyEmailLinkDeepLink(url)

        // Branches are tried top to bottom, so a URL matching several entries gets the earliest.
        // For example, .../theupdate/abc also makes isTheUpdateDeepLink true, but parseTheUpdateId
        // succeeds first and gives TheUpdate("abc"). Bare .../theupdate leaves the id null and
        // falls through to TheUpdateSection.
        return when {
            abstractBookId != null -> DeepLink.Abstract(abstractBookId)
            articleId != null -> DeepLink.Article(articleId)
            podcastSlug != null -> DeepLink.Podcast(podcastSlug)
            skillSlug != null -> DeepLink.Skill(skillSlug)
            seriesSlug != null -> DeepLink.Series(seriesSlug)
            habilidadesSlug != null -> DeepLink.Skill(habilidadesSlug)
            categoryId != null -> DeepLink.Category(categoryId)
            isExtraDeepLink -> DeepLink.Extra
            theUpdatePostId != null -> DeepLink.TheUpdate(theUpdatePostId)
            isTheUpdateDeepLink -> DeepLink.TheUpdateSection
            isInterestsDeepLink -> DeepLink.Interests
            isSubscriptionsDeepLink -> DeepLink.Subscriptions
            isRecommendedDeepLink -> DeepLink.Recommended
            isProfileDeepLink -> DeepLink.Profile
            isLibraryDeepLink -> DeepLink.Library
            isLibreriaDeepLink -> DeepLink.Library
            isBibliotecaDeepLink -> DeepLink.Library
            isHomeDeepLink -> DeepLink.Home
            // Both verify variants are given the whole url string, not a segment. The web path
            // word 'verify' is a substring of 'verifyemaillink', so web links of either form
            // already satisfy this branch.
            isVerifyEmailDeepLink -> DeepLink.VerifyEmailDeepLink(url)
            isVerifyEmailLinkDeepLink -> DeepLink.VerifyEmailDeepLink(url)
            else -> null
        }
    }

    private fun parseAbstractId(url: String?): String? {
        if (url == null) return null
        // Malformed strings make the URI constructor throw; wrapping it in catchToNull turns that
        // into an early null instead of an exception.
        val uri = catchToNull { URI(url) } ?: return null

        // Book's web path word 'book' is a substring of 'books', so the stricter
        // isValidAbstractDeepLink is used here to keep category pages out.
        val validUri = uri.takeIf { isValidAbstractDeepLink(uri, DeepLinkInfo.Abstract) || isValidAbstractDeepLink(uri, DeepLinkInfo.Book) }
            ?: return null

        // Only the path is split, so a query string or fragment never becomes part of the id. For
        // web links, the id is whatever follows the last slash, wherever the matched word sits in
        // the path.
        return validUri.path
            ?.split("/")
            ?.lastOrNull()
            ?.emptyOrBlankToNull()
    }

    private fun parseArticleId(url: String?): String? {
        if (url == null) return null
        val uri = catchToNull { URI(url) } ?: return null

        // Web paths match by substring, so any listed-host path containing 'approfondimento'
        // qualifies; Extra's 'approfondimenti' does not contain it.
        val validUri = uri.takeIf { isValidDeepLink(uri, DeepLinkInfo.Article) } ?: return null

        return validUri.path
            ?.split("/")
            ?.lastOrNull()
            ?.emptyOrBlankToNull()
    }

    private fun parsePodcastSlug(url: String?): String? {
        if (url == null) return null
        val uri = catchToNull { URI(url) } ?: return null

        val validUri = uri.takeIf { isValidDeepLink(uri, DeepLinkInfo.Podcast) } ?: return null

        return validUri.path
            ?.split("/")
            ?.lastOrNull()
            ?.emptyOrBlankToNull()
    }

    /**
     * Skill and Habilidades share host 'skills'; on the web, the path may contain either 'skills'
     * or 'habilidades'.
     */
    private fun parseSkillSlug(url: String?): String? {
        if (url == null) return null
        val uri = catchToNull { URI(url) } ?: return null

        val validUri = uri.takeIf { isValidDeepLink(uri, DeepLinkInfo.Skill) || isValidDeepLink(uri, DeepLinkInfo.Habilidades) } ?: return null

        return validUri.path
            ?.split("/")
            ?.lastOrNull()
            ?.emptyOrBlankToNull()
    }

    private fun parseSeriesSlug(url: String?): String? {
        if (url == null) return null
        val uri = catchToNull { URI(url) } ?: return null

        // All three entries share host 'bookseries'; on the web, any of 'serie', 'collection' or
        // 'colecciones' in the path is enough.
        val validUri = uri.takeIf {
            isValidDeepLink(uri, DeepLinkInfo.Series)
                    || isValidDeepLink(uri, DeepLinkInfo.Collection) || isValidDeepLink(uri, DeepLinkInfo.Collecciones)
        } ?: return null

        return validUri.path
            ?.split("/")
            ?.lastOrNull()
            ?.emptyOrBlankToNull()
    }

    private fun isExtraSectionDeepLink(url: String?): Boolean {
        if (url == null) return false
        val uri = catchToNull { URI(url) } ?: return false
        return isValidDeepLink(uri, DeepLinkInfo.Extra)
    }

    private fun parseTheUpdateId(url: String?): String? {
        if (url == null) return null
        val uri = catchToNull { URI(url) } ?: return null

        val validUri =
            uri.takeIf { isValidDeepLink(uri, DeepLinkInfo.TheUpdate) } ?: return null

        // The final takeIf drops a last segment equal to 'theupdate', so .../theupdate yields null
        // here and is left to isTheUpdateSectionDeepLink.
        return validUri.path
            ?.split("/")
            ?.lastOrNull()
            ?.emptyOrBlankToNull()
            ?.takeIf { it != DeepLinkInfo.TheUpdate.path }
    }

    private fun parseCategoryId(url: String?): String? {
        if (url == null) return null
        val uri = catchToNull { URI(url) } ?: return null

        val validUri = uri.takeIf {
            isValidDeepLink(uri, DeepLinkInfo.Books) || isValidDeepLink(uri, DeepLinkInfo.Libros) || isValidDeepLink(uri, DeepLinkInfo.Libri)
        } ?: return null

        return validUri.path
            ?.split("/")?.lastOrNull()
            ?.emptyOrBlankToNull()
    }

    private fun isTheUpdateSectionDeepLink(url: String?): Boolean {
        if (url == null) return false
        val uri = catchToNull { URI(url) } ?: return false
        // TheUpdateList shares the path word 'theupdate' with TheUpdate, so this is true for every
        // theupdate web path. Only its place after the TheUpdate branch keeps links with a post id
        // from landing here.
        return isValidDeepLink(uri, DeepLinkInfo.TheUpdateList)
    }

    /**
     * Any listed-host path containing 'home' as a substring qualifies, but this is reached only
     * after every earlier branch in getDeepLink has failed.
     */
    private fun isHomeDeepLink(url: String?): Boolean {
        if (url == null) return false
        val uri = catchToNull { URI(url) } ?: return false
        return isValidDeepLink(uri, DeepLinkInfo.Home)
    }

    private fun isVerifyEmailDeepLink(url: String?): Boolean {
        if (url == null) return false
        val uri = catchToNull { URI(url) } ?: return false
        return isValidDeepLink(uri, DeepLinkInfo.VerifyEmail)
    }

    private fun isVerifyEmailLinkDeepLink(url: String?): Boolean {
        if (url == null) return false
        val uri = catchToNull { URI(url) } ?: return false
        return isValidDeepLink(uri, DeepLinkInfo.VerifyEmailLink)
    }

    private fun isInterestsDeepLink(url: String?): Boolean {
        if (url == null) return false
        val uri = catchToNull { URI(url) } ?: return false
        return isValidDeepLink(uri, DeepLinkInfo.Interests)
    }
    /**
     * The three subscription helpers all use host 'subscription_plans', so such an app link sets
     * each of them; getDeepLink ORs the three results.
     */
    private fun isSubscriptionDeepLink(url: String?): Boolean {
        if (url == null) return false
        val uri = catchToNull { URI(url) } ?: return false
        return isValidDeepLink(uri, DeepLinkInfo.Subscriptions)
    }

    private fun isSubscribeDeepLink(url: String?): Boolean {
        if (url == null) return false
        val uri = catchToNull { URI(url) } ?: return false
        return isValidDeepLink(uri, DeepLinkInfo.Subscribe)
    }

    private fun isSubscribeteDeepLink(url: String?): Boolean {
        if (url == null) return false
        val uri = catchToNull { URI(url) } ?: return false
        return isValidDeepLink(uri, DeepLinkInfo.Subscribete)
    }

    private fun isRecommendedDeepLink(url: String?): Boolean {
        if (url == null) return false
        val uri = catchToNull { URI(url) } ?: return false
        return isValidDeepLink(uri, DeepLinkInfo.Recommended)
    }

    private fun isProfileDeepLink(url: String?): Boolean {
        if (url == null) return false
        val uri = catchToNull { URI(url) } ?: return false
        return isValidDeepLink(uri, DeepLinkInfo.Profile)
    }

    private fun isPerfileDeepLink(url: String?): Boolean {
        if (url == null) return false
        val uri = catchToNull { URI(url) } ?: return false
        return isValidDeepLink(uri, DeepLinkInfo.Perfil)
    }
    private fun isProfiloDeepLink(url: String?): Boolean {
        if (url == null) return false
        val uri = catchToNull { URI(url) } ?: return false
        return isValidDeepLink(uri, DeepLinkInfo.Profilo)
    }

    /**
     * Library, Libreria and Biblioteca share host 'library', so an app link with that host sets
     * all three flags. It then returns DeepLink.Library at the first of those branches.
     */
    private fun isLibraryDeepLink(url: String?): Boolean {
        if (url == null) return false
        val uri = catchToNull { URI(url) } ?: return false
        return isValidDeepLink(uri, DeepLinkInfo.Library)
    }

    private fun isLibreriaDeepLink(url: String?): Boolean {
        if (url == null) return false
        val uri = catchToNull { URI(url) } ?: return false
        return isValidDeepLink(uri, DeepLinkInfo.Libreria)
    }

    private fun isBibliotecaDeepLink(url: String?): Boolean {
        if (url == null) return false
        val uri = catchToNull { URI(url) } ?: return false
        return isValidDeepLink(uri, DeepLinkInfo.Biblioteca)
    }
    /**
     * Returns true at once, without a path check, when the URI's host or authority equals
     * info.host; the scheme is never looked at. Authority is compared too because java.net.URI
     * leaves host null for authorities that are not valid hostnames, such as subscription_plans or
     * theupdate_list. Otherwise, the host must equal one of validWebHost exactly, and the path
     * must contain info.path anywhere. Opaque URIs have a null host and fail here.
     */
    private fun isValidDeepLink(uri: URI, info: DeepLinkInfo): Boolean {
        if (uri.host != info.host && uri.authority != info.host) {
            if (validWebHost.contains(uri.host).not()) return false
            if (uri.path.contains(info.path).not()) return false
        }
        return true
    }

    // Like isValidDeepLink, but web paths of categories (books, libros) are rejected
    private fun isValidAbstractDeepLink(uri: URI, info: DeepLinkInfo): Boolean {
        if (uri.host != info.host && uri.authority != info.host) {
            if (validWebHost.contains(uri.host).not()) return false
            if (uri.path.contains(info.path).not()) return false
            // '/books/...' contains Book's 'book' and '/libros/...' contains Abstract's 'libro'.
            // Without these checks, category pages would be read as Abstract, which getDeepLink
            // tests first. 'libri' contains neither word.
            if (uri.path.contains(DeepLinkInfo.Books.path)) return false
            if (uri.path.contains(DeepLinkInfo.Libros.path)) return false
        }
        return true
    }


    /**
     * Each entry pairs an app-link host, compared for equality with a URI's host or authority,
     * with a web path word, compared by substring. Hosts repeat across entries, so one app link
     * can satisfy several of them.
     */
    sealed class DeepLinkInfo(val host: String, val path: String) {
        data object Abstract : DeepLinkInfo(host = "book", path = "libro")
        data object Article : DeepLinkInfo(host = "article", path = "approfondimento")
        data object Podcast : DeepLinkInfo(host = "podcast", path = "podcast")
        data object Skill : DeepLinkInfo(host = "skills", path = "skills")
        data object Habilidades : DeepLinkInfo(host = "skills", path = "habilidades")
        data object Series : DeepLinkInfo(host = "bookseries", path = "serie")
        data object Collection : DeepLinkInfo(host = "bookseries", path = "collection")
        data object Collecciones : DeepLinkInfo(host = "bookseries", path = "colecciones")
        data object Interests : DeepLinkInfo(host = "category_preferences", path = "category_preferences")
        data object Extra : DeepLinkInfo(host = "article_list", path = "approfondimenti")
        data object TheUpdate : DeepLinkInfo(host = "theupdate", path = "theupdate")
        data object TheUpdateList : DeepLinkInfo(host = "theupdate_list", path = "theupdate")
        data object Profile : DeepLinkInfo(host = "profile", path = "profile")
        data object Perfil : DeepLinkInfo(host = "perfil", path = "perfil")
        data object Profilo : DeepLinkInfo(host = "profilo", path = "profilo")
        data object Recommended : DeepLinkInfo(host = "recommended_books", path = "recommended")
        data object Book : DeepLinkInfo(host = "book", path = "book")
        data object Books : DeepLinkInfo(host = "category", path = "books")
        data object Libros : DeepLinkInfo(host = "category", path = "libros")
        data object Libri : DeepLinkInfo(host = "category", path = "libri")
        data object Library : DeepLinkInfo(host = "library", path = "library")
        data object Biblioteca : DeepLinkInfo(host = "library", path = "biblioteca")
        data object Libreria : DeepLinkInfo(host = "library", path = "libreria")
        data object Subscriptions : DeepLinkInfo(host = "subscription_plans", path = "abbonati")
        data object Subscribe : DeepLinkInfo(host = "subscription_plans", path = "subscribe")
        data object Subscribete : DeepLinkInfo(host = "subscription_plans", path = "subscribete")
        data object Home : DeepLinkInfo(host = "home", path = "home")
        data object VerifyEmail: DeepLinkInfo(host = "verify", path = "verify")
        data object VerifyEmailLink: DeepLinkInfo(host = "verifyemaillink", path = "verifyemaillink")
    }

    public companion object {
        /**
         * Compared by exact, case-sensitive equality with uri.host. Any other host, including
         * unlisted subdomains, fails the web branch of both validity checks.
         */
        public val validWebHost: List<String> =
            listOf("4books.com", "www.4books.com", "staging.4books.com", "www.staging.4books.com")
    }
}
