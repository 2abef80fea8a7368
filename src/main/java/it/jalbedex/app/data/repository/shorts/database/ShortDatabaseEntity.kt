/*
 * Row shape for a cached short: the concept list is stored as one JSON string, and toShort decodes
 * it back.
 */
package it.jalbedex.app.data.repository.shorts.database

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import it.jalbedex.app.entity.shorts.Concept
import it.jalbedex.app.entity.shorts.Short

data class ShortDatabaseEntity(
    val id: String,
    val fav: List<Int>,
    val read: List<Int>,
    val concepts: String
) {
    /**
     * A new Moshi is built on every call. Malformed JSON makes fromJson throw, and the literal
     * null yields null concepts.
     */
    fun toShort(): Short {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        val adapter: JsonAdapter<List<Concept>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Concept::class.java))
        return Short(
            concepts = adapter.fromJson(concepts)
        )
    }
}
