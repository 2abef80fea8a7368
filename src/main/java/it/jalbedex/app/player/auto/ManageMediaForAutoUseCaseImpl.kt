/*
 * Turns a book or podcast item into an add or remove action for the car lists and dispatches it to
 * the PlayerController. Each method loads the user with a local-first policy and goes on only for
 * premium or freemium users while a car is connected. It then converts the item to its detail
 * form, wraps it in Media with a MediaType, and picks one action from the started flag and the
 * item's library flag.
 */
package it.jalbedex.app.player.auto

import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.abstracts.AbstractDetailPreview
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.articles.ArticleDetail
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaType
import it.jalbedex.app.player.controller.PlayerAction
import it.jalbedex.app.player.controller.PlayerController
import javax.inject.Inject

class ManageMediaForAutoUseCaseImpl @Inject constructor(
    private val getUserUseCase: GetUserUseCase
) : ManageMediaForAutoUseCase {

    override suspend fun <T> manageAbstract(
        abstractItem: T,
        addInStartedAbstract: Boolean,
        playerController: PlayerController
    ) {
        // A null user, or a user with neither flag set, returns without dispatching.
        val user = getUserUseCase(Policy.LocalFirst)
        if (user?.is4booksPremium == true || user?.isFreemium == true) {
            // This check comes after the user lookup, so the lookup runs even when no car is
            // connected.
            if (!playerController.carConnected) return
            // Abstract and AbstractDetailPreview are converted, AbstractDetail is used as is, and
            // any other type returns silently.
            val mAbstractDetail =
                if (abstractItem is Abstract) {
                    abstractItem.toAbstractDetail()
                } else if (abstractItem is AbstractDetailPreview) {
                    abstractItem.toAbstractDetail()
                } else if (abstractItem is AbstractDetail) {
                    abstractItem
                } else return
            // The default type is the books library; the started case keeps the same Media and
            // swaps only the MediaType.
            val media = Media.AbstractMedia(mAbstractDetail) to MediaType.LibraryAbstracts
            playerController.dispatch(
                when {
                    addInStartedAbstract -> {
                        PlayerAction.AddMediaForAuto((media.first to MediaType.BookStarted))
                    }
                    mAbstractDetail.library -> {
                        PlayerAction.RemoveMediaForAuto(media)
                    }
                    else -> {
                        PlayerAction.AddMediaForAuto(media)
                    }
                }
            )
        }
    }

    override suspend fun <T> manageArticle(
        article: T,
        addInStartedArticle: Boolean,
        playerController: PlayerController
    ) {
        val user = getUserUseCase(Policy.LocalFirst)
        if (user?.is4booksPremium == true || user?.isFreemium == true) {
            if (!playerController.carConnected) return
            // Only Article, which is converted, and ArticleDetail are accepted; anything else
            // returns without dispatching.
            val mArticleDetail =
                when (article) {
                    is Article -> {
                        article.toArticleDetail()
                    }
                    is ArticleDetail -> {
                        article
                    }
                    else -> {
                        return
                    }
                }
            val media = Media.ArticleMedia(mArticleDetail) to MediaType.LibraryArticles
            playerController.dispatch(
                when {
                    addInStartedArticle -> {
                        PlayerAction.AddMediaForAuto(media.first to MediaType.PodcastStarted)
                    }
                    mArticleDetail.library -> {
                        PlayerAction.RemoveMediaForAuto(media)
                    }
                    else -> {
                        PlayerAction.AddMediaForAuto(media)
                    }
                }
            )
        }
    }
}
