/*
 * Reloads an article media by passing its article id to the controller's fetchArticleMedia.
 */
package it.jalbedex.app.player.controller

import it.jalbedex.app.entity.media.Media

internal class ArticleMediaRefresher(private val controller: PlayerController, private val media: Media.ArticleMedia) {
  suspend operator fun invoke() = controller.fetchArticleMedia(media.article.id)
}
