/*
 * Builds cross-reference rows linking one abstract id to its authors, categories, experts, tags
 * and publisher; each list variant maps one row per element, so an empty list gives no rows.
 */
package it.jalbedex.app.data.datasource.database.content.abstracts

import it.jalbedex.app.entity.abstracts.Publisher
import it.jalbedex.app.entity.author.Author
import it.jalbedex.app.entity.category.Category
import it.jalbedex.app.entity.expert.Expert
import it.jalbedex.app.entity.tag.Tag

fun List<Author>.authorsAbstractCrossRefs(abstractId: String) =
    map { AuthorAbstractCrossRef(abstractId = abstractId, authorId = it.id) }

/**
 * A null receiver returns null before any row is built, so a missing publisher yields no row.
 */
fun Publisher?.publisherAbstractCrossRef(abstractId: String): PublisherAbstractCrossRef? {
    return PublisherAbstractCrossRef(abstractId, this?.id ?: return null)
}

fun List<Category>.categoriesAbstractCrossRefs(abstractId: String) =
    map { CategoryAbstractCrossRef(abstractId = abstractId, categoryId = it.id) }

fun List<Expert>.expertsAbstractCrossRefs(abstractId: String) =
    map { ExpertAbstractCrossRef(abstractId = abstractId, expertId = it.id) }

fun List<Tag>.tagsAbstractCrossRefs(abstractId: String) =
    map { TagAbstractCrossRef(abstractId = abstractId, tagId = it.id) }
