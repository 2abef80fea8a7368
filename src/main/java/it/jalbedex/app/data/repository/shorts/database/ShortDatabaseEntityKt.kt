/*
 * Encodes a Short and its fav and read lists into a ShortDatabaseEntity. It serialises concepts
 * with the same list-of-Concept adapter that ShortDatabaseEntity.toShort reads, so the two must
 * stay in step for a stored row to decode.
 */
@file:JvmName("ShortDatabaseEntityKt")

package it.jalbedex.app.data.repository.shorts.database

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import it.jalbedex.app.entity.shorts.Concept
import it.jalbedex.app.entity.shorts.Short

internal fun toDatabaseEntity(
    id: String,
    short: Short,
    fav: List<Int>,
    read: List<Int>
): ShortDatabaseEntity {
    val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
    val adapter: JsonAdapter<List<Concept>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Concept::class.java))
    // fav and read pass through unchanged; only concepts is turned into JSON.
    return ShortDatabaseEntity(
        id = id,
        fav = fav,
        read = read,
        concepts = adapter.toJson(short.concepts)
    )
}
