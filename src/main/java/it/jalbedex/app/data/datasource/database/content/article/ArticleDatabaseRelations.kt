/*
 * Builds one AuthorArticleCrossRef per author, linking that author's id to the given article id.
 */
package it.jalbedex.app.data.datasource.database.content.article

import it.jalbedex.app.entity.author.Author

fun List<Author>.authorsArticleCrossRefs(articleId: String) =
    map { author ->
        AuthorArticleCrossRef(
            articleId = articleId,
            authorId = author.id
        )
    }
