/*
 * Contract for turning a book or podcast item of any type into a car-list change that is sent
 * through the given PlayerController.
 */
package it.jalbedex.app.player.auto

import it.jalbedex.app.player.controller.PlayerController
import javax.inject.Singleton

@Singleton
interface ManageMediaForAutoUseCase {

    suspend fun <T> manageAbstract(
        abstractItem: T,
        addInStartedAbstract: Boolean,
        playerController: PlayerController
    )

    suspend fun <T> manageArticle(
        article: T,
        addInStartedArticle: Boolean,
        playerController: PlayerController
    )
}
