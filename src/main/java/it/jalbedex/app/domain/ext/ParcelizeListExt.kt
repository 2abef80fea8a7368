/*
 * Converts values and lists to JSON with kotlinx.serialization, resolving each serializer from the
 * reified type, and saves or reloads that JSON in SharedPreferences under a caller-given key. The
 * playlist queue and autoplay keys are cleared together.
 */
package it.jalbedex.app.domain.ext

import android.content.SharedPreferences
import it.jalbedex.app.entity.media.Media
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

const val PLAY_LIST_QUEUE = "playlist_queue"
const val PLAY_LIST_AUTOPLAY = "playlist_autoplay"


inline fun <reified T> T.toJsonKotlinX(): String =
    Json.encodeToString(Json.serializersModule.serializer(), this)

inline fun <reified T> String.fromJsonKotlinXList(): T =
    Json.decodeFromString(Json.serializersModule.serializer(), this)

/**
 * Returns the JSON text paired with the caller's section value unchanged, so the two travel
 * together.
 */
inline fun <reified T, S> List<T>.toJsonKotlinX(sectionType: S): Pair<String, S> {
    val string = Json.encodeToString(ListSerializer(Json.serializersModule.serializer()), this)

    return Pair(string, sectionType)
}

inline fun <reified T> List<T>.toJsonKotlinXPrefs(prefs: SharedPreferences, keyPrefs: String): String {
    val string = Json.encodeToString(ListSerializer(Json.serializersModule.serializer()), this)
    // apply() commits the edit asynchronously, so the JSON is returned before the write reaches
    // disk.
    prefs.edit().putString(keyPrefs, string).apply()

    return string
}

/**
 * The receiver only fixes T for the element serializer and is otherwise unused. A missing key
 * yields an empty list.
 */
inline fun <reified T> T.fromJsonKotlinXList(prefs: SharedPreferences, keyPrefs: String): List<T> {
    val string = prefs.getString(keyPrefs, null)
    return if (string != null) {
        Json.decodeFromString(ListSerializer(Json.serializersModule.serializer()), string)
    } else {
        emptyList()
    }
}

fun fromJsonKotlinXtoMediaList(prefs: SharedPreferences, keyPrefs: String) : List<Media> {
    val string = prefs.getString(keyPrefs, null)
    return if (string != null) {
        Json.decodeFromString(ListSerializer(Media.serializer()), string)
    } else {
        emptyList()
    }
}

fun clearPlayListFromPrefs(prefs: SharedPreferences) {
    prefs.edit().remove(PLAY_LIST_QUEUE).apply()
    prefs.edit().remove(PLAY_LIST_AUTOPLAY).apply()
}
