package it.jalbedex.app.entity.articles

import it.jalbedex.app.entity.progress.AudioProgress
import it.jalbedex.app.entity.progress.CurrentProgress
import it.jalbedex.app.entity.progress.ReadProgress

/**
 * What the user changed on an article: library flag and progress.
 */
data class ArticleUpdate(
    val articleId: String,
    val library: Boolean,
    val readProgress: ReadProgress,
    val audioProgress: AudioProgress,
    val currentProgress: CurrentProgress,
) {
    companion object {
        /**
         * The new updates that differ from the old one of the same article, or have none.
         */
        fun getDiff(old: List<ArticleUpdate>, new: List<ArticleUpdate>): List<ArticleUpdate> =
            new.filter { newElement -> old.firstOrNull { it.articleId == newElement.articleId } != newElement }
    }
}
