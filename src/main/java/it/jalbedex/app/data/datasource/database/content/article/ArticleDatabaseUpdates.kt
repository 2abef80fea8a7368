/*
 * Maps progress and article entities into the database update classes that write progress columns.
 * The read and audio mappers combine a caller-supplied position with this CurrentProgress's
 * completion state, while the partial update takes both positions and the completion state from a
 * whole Article.
 */
package it.jalbedex.app.data.datasource.database.content.article

import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.articles.ArticleDetail
import it.jalbedex.app.entity.progress.CurrentProgress

/**
 * Stores the source as its enum constant name, so renaming a constant changes the stored text.
 */
fun CurrentProgress.toArticleReadProgressDatabaseUpdate(
    articleId: String,
    chapter: Int
) = ArticleReadProgressDatabaseUpdate(
    articleId = articleId,
    current = chapter,
    completed = completed,
    everCompleted = everCompleted,
    value = value,
    source = source.name
)

/**
 * The seconds argument becomes the stored audio position, and source is again stored by its
 * constant name.
 */
fun CurrentProgress.toArticleAudioProgressDatabaseUpdate(
    articleId: String,
    seconds: Int
) = ArticleAudioProgressDatabaseUpdate(
    articleId = articleId,
    current = seconds,
    completed = completed,
    everCompleted = everCompleted,
    value = value,
    source = source.name
)

/**
 * Only the current field of readProgress and audioProgress is copied; completion state comes from
 * currentProgress.
 */
fun Article.toArticlePartialDatabaseUpdate() = ArticlePartialDatabaseUpdate(
    articleId = id,
    read = readProgress.current,
    audio = audioProgress.current,
    completed = currentProgress.completed,
    everCompleted = currentProgress.everCompleted,
    value = currentProgress.value,
    source = currentProgress.source.name
)

/**
 * Converting to Article first makes both receivers produce the same update.
 */
fun ArticleDetail.toArticlePartialDatabaseUpdate() = toArticle().toArticlePartialDatabaseUpdate()
