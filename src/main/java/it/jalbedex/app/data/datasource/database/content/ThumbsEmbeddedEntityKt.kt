/*
 * Conversions between the domain Thumbs and ThumbsEmbeddedEntity, in both directions. The JvmName
 * pins the facade class name that Java callers see, and the nullable receiver on toThumbs spares
 * callers from handling a row without an embedded value.
 */
@file:JvmName("ThumbsEmbeddedEntityKt")

package it.jalbedex.app.data.datasource.database.content

import it.jalbedex.app.entity.Thumbs

/**
 * Copies field by field, the exact inverse of ThumbsEmbeddedEntity.toThumbs.
 */
internal fun Thumbs.toDatabaseEmbeddedEntity(): ThumbsEmbeddedEntity =
    ThumbsEmbeddedEntity(
        smallThumb = smallThumb,
        listThumb = listThumb,
        largeThumb = largeThumb,
        carouselThumb = carouselThumb,
        detailThumb = detailThumb,
    )

/**
 * A null receiver yields a Thumbs with every field null, so callers never get null back. Otherwise
 * the member toThumbs is called, because Kotlin prefers a member over an extension of the same
 * name, so there is no recursion.
 */
fun ThumbsEmbeddedEntity?.toThumbs(): Thumbs =
    if (this == null) Thumbs(
        smallThumb = null, listThumb = null, largeThumb = null, carouselThumb = null,
        detailThumb = null,
    ) else this.toThumbs()
