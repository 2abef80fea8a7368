/*
 * Implements ManageMediaForAutoUseCase with both generic methods, manageAbstract and
 * manageArticle, left empty: they accept any item type, ignore the flags and the PlayerController,
 * and return at once.
 */
package it.jalbedex.app.common.compose.preview

import it.jalbedex.app.player.auto.ManageMediaForAutoUseCase
import it.jalbedex.app.player.controller.PlayerController

class FakeManageMediaForAutoUseCase : ManageMediaForAutoUseCase {
    override suspend fun <T> manageAbstract(
        abstractItem: T,
        addInStartedAbstract: Boolean,
        playerController: PlayerController
    ) {

    }

    override suspend fun <T> manageArticle(
        article: T,
        addInStartedArticle: Boolean,
        playerController: PlayerController
    ) {

    }
}
