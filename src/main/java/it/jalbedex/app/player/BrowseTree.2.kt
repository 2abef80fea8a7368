package it.jalbedex.app.player

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset

/**
 * The double-underscore roots are internal id tokens. The sub-roots below are readable Italian
 * phrases with spaces and accented letters.
 */
const val FOUR_BOOKS_MY_LIBRARY_ROOT = "__MY_LIBRARY_ROOT__"
const val FOUR_BOOKS_RECENT_ROOT = "__RECENT__"
const val FOUR_BOOKS_SUB_LIBRARY_ROOT = "La tua lista Libri"
const val FOUR_BOOKS_SUB_PODCAST_ROOT = "La tua lista Podcast"
const val FOUR_BOOKS_THE_UPDATE_ROOT = "__THE_UPDATE_ROOT__"
/**
 * This is the Android media browser root-extras key that advertises search support.
 */
const val MEDIA_SEARCH_SUPPORTED = "android.media.browse.SEARCH_SUPPORTED"
const val FOUR_BOOKS_BROWSABLE_ROOT = "/"


const val FOUR_BOOKS_SUB_LIBRARY_NEW_ROOT = "Novità libri"
const val FOUR_BOOKS_SUB_PODCAST_NEW_ROOT = "Novità Podcast"
const val FOUR_BOOKS_SUB_LIBRARY_SUGGESTED_ROOT = "Libri suggeriti per te"
const val FOUR_BOOKS_SUB_PODCAST_SUGGESTED_ROOT = "Podcast suggeriti per te"
const val FOUR_BOOKS_SUB_LIBRARY_CONTINUE_ROOT = "Libri iniziati"
const val FOUR_BOOKS_SUB_PODCAST_CONTINUE_ROOT = "Podcast iniziati"
const val FOUR_BOOKS_SUB_LIBRARY_QUEUE_ROOT = "Coda di riproduzione"
const val FOUR_BOOKS_SUB_LIBRARY_CATEGORIES_FOLLOWED_ROOT = "Categorie seguite"

const val FOUR_BOOKS_PODCAST_BOOKS_ROOT = "__PODCAST_BOOKS_ROOT__"
const val FOUR_BOOKS_USER_LIBRARY_ROOT = "__USER_LIBRARY_ROOT__"


const val RESOURCE_ROOT_URI = "android.resource://"

/**
 * URL-encodes the string (UTF-8 when supported); null is encoded as an empty string.
 */
@get:Throws(UnsupportedEncodingException::class)
val String?.urlEncoded: String
    get() {
        // The overload without a charset uses the platform default encoding. Spaces become "+", so
        // "Libri iniziati" encodes as "Libri+iniziati".
        return if (Charset.isSupported("UTF-8")) {
            URLEncoder.encode(this ?: "", "UTF-8")
        } else URLEncoder.encode(this ?: "")

    }
