/*
 * Reads an article row together with its authors and chapters, and turns the result into domain
 * objects. Room fills the authors through the AuthorArticleCrossRef junction and the chapters by a
 * shared articleId. The two converters differ in what they require. toArticle needs only a usable
 * audio. toArticleDetail also needs a read time, feedback and a body on every chapter. Either
 * converter returns null rather than a partial object.
 */
package it.jalbedex.app.data.datasource.database.content.article

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import it.jalbedex.app.data.datasource.database.content.author.AuthorDatabaseEntity
import it.jalbedex.app.data.datasource.database.content.chapter.ChapterDatabaseEntity
import it.jalbedex.app.data.datasource.database.content.toThumbs
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.articles.ArticleDetail

/**
 * The authors list joins this article's articleId to authorId rows in the cross-reference table.
 * The chapters list holds every chapter whose articleId matches this article's.
 */
data class ArticleWithRelations(
    @Embedded val articleEntity: ArticleDatabaseEntity,

    @Relation(
        parentColumn = "articleId",
        entityColumn = "authorId",
        associateBy = Junction(AuthorArticleCrossRef::class),
    )
    val authors: List<AuthorDatabaseEntity>,

    @Relation(parentColumn = "articleId", entityColumn = "articleId")
    val chapters: List<ChapterDatabaseEntity>,
) {
    /**
     * Returns null when the stored audio is null or toAudio gives null. Otherwise it copies the
     * row's fields and converts each progress column with its own helper.
     */
    fun toArticle(): Article? {
        val thumbs = articleEntity.thumbs.toThumbs()
        val audio = articleEntity.audio?.toAudio() ?: return null

        return Article(
            id = articleEntity.articleId,
            titleEpisode = articleEntity.title,
            titlePodcast = articleEntity.titlePodcast,
            imagePodcast = articleEntity.imagePodcast,
            podcastId = articleEntity.podcastId,
            coverUrl = articleEntity.coverUrl,
            thumbs = thumbs,
            catchline = articleEntity.catchline,
            library = articleEntity.library,
            authors = authors.map(AuthorDatabaseEntity::toAuthor),
            readProgress = articleEntity.readProgress.toReadProgress(),
            audioProgress = articleEntity.audioProgress.toAudioProgress(),
            currentProgress = articleEntity.currentProgress.toCurrentProgress(),
            coming = articleEntity.coming,
            publishState = articleEntity.publishState,
            free = articleEntity.free,
            slug = articleEntity.slug,
            audio = audio,
        )
    }

    fun toArticleDetail(): ArticleDetail? {
        // A single chapter without a body makes the whole list null, so no detail is built. An
        // empty chapter list passes, because all() is true on an empty list. mapNotNull can still
        // drop chapters for which toChapter gives null.
        val chapters = if (chapters.all { it.body != null }) {
            chapters.mapNotNull(ChapterDatabaseEntity::toChapter)
        } else {
            null
        }
        val audio = articleEntity.audio?.toAudio()
        val thumbs = articleEntity.thumbs.toThumbs()

        // All four values must be present. For example, a row with a read time and audio but no
        // feedback yields null. Kotlin smart casts then let readTime and feedback be passed as
        // non-null.
        return if (articleEntity.readTime != null && articleEntity.feedback != null && audio != null && chapters != null) {
            ArticleDetail(
                id = articleEntity.articleId,
                podcastId = articleEntity.podcastId,
                titleEpisode = articleEntity.title,
                titlePodcast = articleEntity.titlePodcast,
                imagePodcast = articleEntity.imagePodcast,
                coverUrl = articleEntity.coverUrl,
                thumbs = thumbs,
                catchline = articleEntity.catchline,
                library = articleEntity.library,
                summary = articleEntity.summary,
                purpose = articleEntity.purpose,
                authors = authors.map(AuthorDatabaseEntity::toAuthor),
                chapters = chapters,
                audio = audio,
                readProgress = articleEntity.readProgress.toReadProgress(),
                audioProgress = articleEntity.audioProgress.toAudioProgress(),
                currentProgress = articleEntity.currentProgress.toCurrentProgress(),
                readTime = articleEntity.readTime,
                feedback = articleEntity.feedback,
                coming = articleEntity.coming,
                publishState = articleEntity.publishState,
                free = articleEntity.free,
                slug = articleEntity.slug,
            )
        } else {
            // Returned whenever any required piece is missing, so callers never receive a detail
            // with gaps.
            null
        }
    }
}
