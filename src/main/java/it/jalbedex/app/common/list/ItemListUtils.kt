/*
 * Maps list items of unknown type to display and playback values by checking each item against
 * Abstract, AbstractDetail, Article and ArticleDetail, and itemId also accepts Media.BookMedia.
 * Any other type falls back to a neutral value (an empty string, false, 0 or null), so callers can
 * pass any item without checking its type. Article variants fall back to coverUrl when the
 * thumbnail is missing. Abstract variants use formatted authors where articles use the podcast
 * title.
 */
package it.jalbedex.app.common.list

import it.jalbedex.app.common.extension.getAuthorsFormattedString
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.articles.ArticleDetail
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaId
import it.jalbedex.app.entity.media.mediaId
import it.jalbedex.app.entity.progress.CurrentProgress
import it.jalbedex.app.player.controller.PlayerState

/**
 * A null media id gives false without consulting playerState.
 */
fun <T> isCurrentMedia(playerState: PlayerState, item: T): Boolean {
    val mediaId = mediaId(item)
    return mediaId != null && playerState.isCurrentMedia(mediaId)
}

/**
 * For articles a null listThumb falls back to coverUrl; if both are null the result is an empty
 * string.
 */
fun <T> image(item: T): String {
    return when (item) {
        is Abstract -> item.thumbs.listThumb
        is AbstractDetail -> item.thumbs.listThumb
        is Article -> item.thumbs.listThumb ?: item.coverUrl
        is ArticleDetail -> item.thumbs.listThumb ?: item.coverUrl
        else -> null
    }.orEmpty()
}

/**
 * Same resolution as image but reads detailThumb, still falling back to coverUrl for articles.
 */
fun <T> detailImage(item: T): String {
    return when (item) {
        is Abstract -> item.thumbs.detailThumb
        is AbstractDetail -> item.thumbs.detailThumb
        is Article -> item.thumbs.detailThumb ?: item.coverUrl
        is ArticleDetail -> item.thumbs.detailThumb ?: item.coverUrl
        else -> null
    }.orEmpty()
}

/**
 * Articles use titleEpisode rather than title.
 */
fun <T> title(item: T) : String {
    return when(item) {
        is Abstract -> item.title
        is AbstractDetail -> item.title
        is Article -> item.titleEpisode
        is ArticleDetail -> item.titleEpisode
        else -> ""
    }
}

fun <T> catchLine(item: T) : String {
    return when(item) {
        is Abstract -> item.catchline
        is AbstractDetail -> item.catchline
        is Article -> item.catchline
        is ArticleDetail -> item.catchline
        else -> null
    }.orEmpty()
}

fun <T> id(item: T) : String {
    return when(item) {
        is Abstract -> item.id
        is AbstractDetail -> item.id
        is Article -> item.id
        is ArticleDetail -> item.id
        else -> ""
    }
}

/**
 * True only for a free item when a user is present and is4booksPremium is false; a null user or an
 * unknown type gives false.
 */
fun <T> showBanner(item: T, user: User?) : Boolean {
    return when(item) {
        is Abstract -> item.free && user != null && user.is4booksPremium.not()
        is AbstractDetail -> item.free && user != null && user.is4booksPremium.not()
        is Article -> item.free && user != null && user.is4booksPremium.not()
        is ArticleDetail -> item.free && user != null && user.is4booksPremium.not()
        else -> false
    }
}

fun <T> free(item: T) : Boolean {
    return when(item) {
        is Abstract -> item.free
        is AbstractDetail -> item.free
        is Article -> item.free
        is ArticleDetail -> item.free
        else -> false
    }
}

fun <T> library(item: T) : Boolean {
    return when(item) {
        is Abstract -> item.library
        is AbstractDetail -> item.library
        is Article -> item.library
        is ArticleDetail -> item.library
        else -> false
    }
}

/**
 * Abstracts show their formatted authors and articles their podcast title; a null result becomes
 * an empty string.
 */
fun <T> firstTextInList(item: T) : String {
    return when(item) {
        is Abstract -> item.authors.getAuthorsFormattedString()
        is AbstractDetail -> item.authors.getAuthorsFormattedString()
        is Article -> item.titlePodcast
        is ArticleDetail -> item.titlePodcast
        else -> null
    }.orEmpty()
}

fun <T> authors(item: T) : String {
    return when(item) {
        is Abstract -> item.authors.getAuthorsFormattedString()
        is AbstractDetail -> item.authors.getAuthorsFormattedString()
        is Article -> item.authors.getAuthorsFormattedString()
        is ArticleDetail -> item.authors.getAuthorsFormattedString()
        else -> ""
    }
}

/**
 * The type is checked here so unknown items give an empty string rather than 0min; with an integer
 * total of 150 the label is 2min, since the division in totalAudioProgress truncates.
 */
fun <T> audioProgress(item: T): String {
    return when (item) {
        is Abstract, is AbstractDetail, is Article, is ArticleDetail -> "${totalAudioProgress(item)}min"
        else -> ""
    }
}

/**
 * Divides audioProgress.total by 60; unknown types give 0.
 */
fun <T> totalAudioProgress(item: T) = when (item) {
    is Abstract -> item.audioProgress.total / 60
    is AbstractDetail -> item.audioProgress.total / 60
    is Article -> item.audioProgress.total / 60
    is ArticleDetail -> item.audioProgress.total / 60
    else -> 0
}

fun <T> mediaId(item: T) : MediaId? {
    return when(item) {
        is Abstract -> item.mediaId
        is AbstractDetail -> item.mediaId
        is Article -> item.mediaId
        is ArticleDetail -> item.mediaId
        else -> null
    }
}

/**
 * Pairs the item id with podcastId, which is null for abstracts and Media.BookMedia; unknown types
 * give null for the whole pair.
 */
fun <T> itemId(item: T) : Pair<String, String?>? {
    return when(item) {
        is Abstract -> item.id to null
        is AbstractDetail -> item.id to null
        is Media.BookMedia -> item.id to null
        is Article -> item.id to item.podcastId
        is ArticleDetail -> item.id to item.podcastId
        else -> null
    }
}

/**
 * Unknown types give null, so callers must handle a missing progress.
 */
fun <T> currentProgress(item: T) : CurrentProgress? {
    return when(item) {
        is Abstract -> item.currentProgress
        is AbstractDetail -> item.currentProgress
        is Article -> item.currentProgress
        is ArticleDetail -> item.currentProgress
        else -> null
    }
}

/**
 * Only a positive audio.seconds counts; zero, a negative value or an unknown type gives false.
 */
fun <T> hasAudio(item: T) : Boolean {
    val audioSeconds = when(item) {
        is Abstract -> item.audio.seconds
        is AbstractDetail -> item.audio.seconds
        is Article -> item.audio.seconds
        is ArticleDetail -> item.audio.seconds
        else -> 0
    }
    return audioSeconds > 0
}

/**
 * Same mapping as firstTextInList: formatted authors for abstracts, podcast title for articles.
 */
fun <T> titleSheet(item: T) : String {
    return when(item) {
        is Abstract -> item.authors.getAuthorsFormattedString()
        is AbstractDetail -> item.authors.getAuthorsFormattedString()
        is Article -> item.titlePodcast
        is ArticleDetail -> item.titlePodcast
        else -> null
    }.orEmpty()
}
