/*
 * Loads the library screen through emitted state reducers: first a refresh flag and Loading
 * articles, then one combined update with user, articles, reading lists, downloads and followed
 * podcasts. The continue and completed lists run as async children of coroutineScope, so this
 * function returns only after both finish.
 */
package it.jalbedex.app.library.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun LibraryViewModel.loadLibraryArticles(refresh: Boolean) = coroutineScope {
    // isArticleRefreshing goes back to false only in the final emit.
    emit { copy(isArticleRefreshing = refresh) }
    emit { copy(libraryArticles = LazyData.Loading()) }
    // The user already in state is reused; getUserUseCase is called only when state holds none.
    val localUser = state.user.currentOrPrevious() ?: getUserUseCase(Policy.LocalFirst).nullToError()
    val libraryArticles = getLibraryArticleUseCase(Policy.Network)
    // Both article lists load in parallel while the rest is fetched
    val continueWithArticlesAsync = async { getContinueWithArticle() }
    val completedArticlesAsync = async { getCompletedArticle() }
    val downloadedArticles = getDownloadedArticlesUseCase()
    // Podcasts are keyed by the resolved user's id as a string, so the user lookup must come
    // first.
    val followedPodcasts = getFollowedPodcastUseCase(localUser.id.toString())
    emit {
        copy(
            user = localUser.toData(),
            libraryArticles = libraryArticles.toData(),
            isArticleRefreshing = false,
            continueWithArticles = continueWithArticlesAsync.await(),
            completedArticles = completedArticlesAsync.await(),
            offlineArticles = downloadedArticles,
            followedPodcasts = followedPodcasts,
        )
    }
}
