/*
 * Closed set of deep-link kinds, each a singleton with no data.
 */
package it.jalbedex.app.data.repository.link

sealed class TypeDeepLink {
    data object Abstract : TypeDeepLink()
    data object Article : TypeDeepLink()
    data object Podcast : TypeDeepLink()
    data object Skill : TypeDeepLink()
}
