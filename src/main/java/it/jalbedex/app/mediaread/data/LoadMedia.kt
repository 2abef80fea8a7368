/*
 * Starts user, read-settings and media fetches concurrently and emits a loading state, then a
 * loaded state with page count and starting page. It then selects a page and collects that media
 * kind's update flow, suspending while the flow runs.
 */
package it.jalbedex.app.mediaread.data

import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaArg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun MediaReadViewModel.loadMedia(scope: CoroutineScope) {
    emit(loadingState())
    val deferredUser = scope.async { fetchUser() }
    val deferredSettings = scope.async { fetchReadSettings() }
    val deferredMedia = scope.async { fetchMedia() }

    // Only Abstract and Article arguments carry a chapter; any other argument passes null.
    val initialPageIndex = getCurrentProgressPageIndex(
        deferredMedia.await(),
        when (val arg = state.mediaArg) {
            is MediaArg.Abstract -> arg.chapter
            is MediaArg.Article -> arg.chapter
            else -> null
        }
    )
    // Awaiting an already completed Deferred again returns the same value without fetching anew.
    val data = MediaReadData(
        user = deferredUser.await(),
        media = deferredMedia.await(),
        settings = deferredSettings.await()
    )
    emit(pageLoaded(
        data = data,
        pages = getPageCount(deferredMedia.await()),
        initialPageIndex = initialPageIndex
    ))

    when (data.media) {
        is Media.AbstractMedia -> {
            // A single-chapter abstract always opens page 1, ignoring the saved progress index.
            if (data.media.abstractDetail.chapters.size == 1) {
                pageSelected(1)
            } else {
                pageSelected(initialPageIndex)
            }
            // Null updates are dropped, and collect suspends until the flow completes.
            getAbstractUpdatesUseCase()
                .abstractFlow(data)
                .filterNotNull()
                .collect(abstractCollector())
        }

        is Media.BookMedia -> {
            // Books get no page selection here before their updates are collected.
            getAbstractUpdatesUseCase()
                .bookFlow(data)
                .filterNotNull()
                .collect(bookCollector())
        }

        is Media.ArticleMedia -> {
            // Articles follow the same single-chapter rule as abstracts.
            if (data.media.article.chapters.size == 1) {
                pageSelected(1)
            } else {
                pageSelected(initialPageIndex)
            }
            getArticlesUpdatesUseCase()
                .articleFlow(data)
                .filterNotNull()
                .collect(articleCollector())
        }

        else -> Unit
    }
}
