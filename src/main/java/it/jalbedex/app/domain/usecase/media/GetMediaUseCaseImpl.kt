/*
 * Turns a MediaId into a Media value by fetching the parts each kind of id needs. Independent
 * fetches run as async children of one coroutineScope, so they overlap and the first failure
 * cancels the rest. Abstract and book ids load the content and the user together, then throw
 * PremiumContentError for a non-free abstract unless the user is premium or freemium. Book ids
 * choose between the full abstract detail and the preview. TheUpdate ids add cookies built from
 * the user and headers that depend on the build type.
 */
package it.jalbedex.app.domain.usecase.media

import android.content.pm.PackageInfo
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy.LocalFirst
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractDetailPreviewUseCase
import it.jalbedex.app.domain.usecase.abstracts.detail.GetAbstractDetailUseCase
import it.jalbedex.app.domain.usecase.article.search.GetArticleUseCase
import it.jalbedex.app.domain.usecase.book.GetBookUseCase
import it.jalbedex.app.domain.usecase.build.GetBuildTypeUseCase
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdateDetailUseCase
import it.jalbedex.app.domain.usecase.theupdate.GetWebAppAuthTokenUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.EExtraType
import it.jalbedex.app.entity.book.Book
import it.jalbedex.app.entity.build.BuildType
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaId
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Dependencies marked internal are reachable from makeCallAbstractDetail and from elsewhere in the
 * module, while packageInfo only feeds the version in getHeaders.
 */
class GetMediaUseCaseImpl @Inject constructor(
    internal val getAbstractDetailUseCase: GetAbstractDetailUseCase,
    internal val getAbstractDetailPreviewUseCase: GetAbstractDetailPreviewUseCase,
    internal val getBookUseCase: GetBookUseCase,
    internal val getTheUpdateDetailUseCase: GetTheUpdateDetailUseCase,
    internal val getArticleUseCase: GetArticleUseCase,
    internal val getUserUseCase: GetUserUseCase,
    private val getWebAppAuthTokenUseCase: GetWebAppAuthTokenUseCase,
    private val getBuildTypeUseCase: GetBuildTypeUseCase,
    private val packageInfo: PackageInfo
) : GetMediaUseCase {
    /**
     * Because the body runs inside coroutineScope, an exception from any async child, or the
     * PremiumContentError thrown here, cancels the sibling fetches before it reaches the caller.
     */
    override suspend fun invoke(mediaId: MediaId): Media = coroutineScope {
        when (mediaId) {
            is MediaId.Abstract -> {
                // Both fetches start before either is awaited, so the user loads alongside the
                // abstract even when the abstract turns out to be free.
                val abstractDeferred = async {
                    getAbstractDetailUseCase(mediaId.abstractId, LocalFirst).nullToError()
                }
                val userDeferred = async {
                    getUserUseCase(LocalFirst).nullToError()
                }
                // Non-free content needs a premium or freemium user
                if (!abstractDeferred.await().free) {
                    // Awaiting the same Deferred again returns the stored result without fetching
                    // the user a second time. For example, free=false, is4booksPremium=false and
                    // isFreemium=true passes the check.
                    if (!userDeferred.await().is4booksPremium) {
                        if (!userDeferred.await().isFreemium) {
                            throw JalbeDexException.PremiumContentError()
                        }
                    }
                }
                Media.AbstractMedia(abstractDeferred.await())
            }

            is MediaId.Book -> {
                val userDeferred = async {
                    getUserUseCase(LocalFirst).nullToError()
                }
                val bookDeferred = async {
                    getBookUseCase(mediaId.bookId).nullToError()
                }
                // A non-zero total sends the request straight to the full detail with its access
                // check. A total of 0 first fetches the preview to look at its extras.
                if (bookDeferred.await().readProgress.total != 0) {
                    makeCallAbstractDetail(
                        mediaId = mediaId,
                        user = userDeferred,
                        book = bookDeferred
                    )
                } else {
                    // The preview is only requested in this branch, after the book has already
                    // been awaited, so it does not overlap with the book fetch.
                    val abstractPreviewDeferred = async {
                        getAbstractDetailPreviewUseCase(
                            mediaId.abstractId,
                            LocalFirst
                        ).nullToError()
                    }
                    // The preview is converted so it can fill BookMedia.abstract in the same way
                    // as the full detail does.
                    val abstractDetail = abstractPreviewDeferred.await().toAbstractDetail()
                    val hasFullAudio = abstractDetail.extras.any {
                        it.type == EExtraType.FULL_AUDIO_BOOK
                    }
                    // With a full audio book the preview is used, carrying the book's audio
                    if (hasFullAudio) {
                        // The book's audio replaces the audio on the converted preview. No free or
                        // premium check runs on this path.
                        abstractDetail.audio = bookDeferred.await().audio
                        Media.BookMedia(
                            book = bookDeferred.await(),
                            abstract = abstractDetail
                        )
                    } else {
                        // When no extra is FULL_AUDIO_BOOK, the preview fetched above is dropped
                        // and the full detail is loaded instead.
                        makeCallAbstractDetail(
                            mediaId = mediaId,
                            user = userDeferred,
                            book = bookDeferred
                        )
                    }
                }
            }

            is MediaId.TheUpdate -> coroutineScope {
                // The detail, cookies and headers are requested concurrently in a nested scope and
                // combined only once all three are ready.
                val articleDeferred = async {
                    getTheUpdateDetailUseCase(mediaId.newsId).nullToError()
                }
                val cookies = async {
                    getCookies()
                }
                val headers = async {
                    getHeaders()
                }
                Media.TheUpdateMedia(
                    update = articleDeferred.await(),
                    cookies = cookies.await(),
                    headers = headers.await()
                )
            }

            is MediaId.Article -> Media.ArticleMedia(
                article = getArticleUseCase(mediaId.articleId, LocalFirst).nullToError().first.nullToError()
            )
        }
    }

    /**
     * User and book arrive as Deferreds that are already running, so their fetches continue while
     * the abstract loads. They are awaited only when the check or the result needs them.
     */
    internal suspend fun makeCallAbstractDetail(
        mediaId: MediaId.Book,
        user: Deferred<User>,
        book: Deferred<Book>,
    ): Media.BookMedia {
        // coroutineScope waits for its async child before returning, so the abstract detail is
        // fully loaded at this point and the awaits below do not suspend on it.
        val abstractDeferred = coroutineScope {
            async {
                getAbstractDetailUseCase(
                    mediaId.abstractId,
                    LocalFirst
                ).nullToError()
            }
        }
        // Non-free content needs a premium or freemium user
        if (!abstractDeferred.await().free) {
            if (!user.await().is4booksPremium) {
                if (!user.await().isFreemium) {
                    throw JalbeDexException.PremiumContentError()
                }
            }
        }
        // If the access check throws first, the book is never awaited here, and the caller's scope
        // cancels whatever is still running.
        return Media.BookMedia(
            book = book.await(),
            abstract = abstractDeferred.await()
        )
    }

    /**
     * A null user fails here through !! instead of nullToError. The id is converted with toString
     * while the two tokens go into the map as they are.
     */
    internal suspend fun getCookies() =
        getUserUseCase(LocalFirst)!!.let {
            mapOf(
                "Authorization" to it.accessToken,
                "User" to it.id.toString(),
                "Refresh" to it.refreshToken
            )
        }

    /**
     * Every build sends "android-" followed by versionName under mobile-app. Only a Staging build
     * also sends an Authorization entry taken from getWebAppAuthTokenUseCase.
     */
    internal suspend fun getHeaders() =
        getBuildTypeUseCase()
            .let {
                when (it) {
                    is BuildType.Staging -> mapOf(
                        "mobile-app" to "android-${packageInfo.versionName}",
                        "Authorization" to getWebAppAuthTokenUseCase()
                    )
                    else -> mapOf(
                        "mobile-app" to "android-${packageInfo.versionName}"
                    )
                }
            }

}
