/*
 * Defines the set of offline actions as values: the cases without parameters are singleton data
 * objects, and the rest are data classes carrying a string id or a Media item.
 */
package it.jalbedex.app.offline.data

import it.jalbedex.app.entity.media.Media

/**
 * Sealed, so every subclass lives in this file and a when over these actions can be exhaustive
 * without an else branch.
 */
sealed class OfflineAction {


    data object Close : OfflineAction()
    data object GetAbstracts : OfflineAction()

    data object GetArticles : OfflineAction()

    data object GetUser : OfflineAction()

    data object GetContentLanguage : OfflineAction()

    data class OpenAbstract(
        val id: String
    ) : OfflineAction()

    data class OpenArticle(
        val id: String
    ) : OfflineAction()

    data object CloseOptionsMenu : OfflineAction()

    data class Read(
        val media: Media
    ) : OfflineAction()

    data class Delete(
        val media: Media
    ) : OfflineAction()

    data class OpenOptionsMenu(
        val media: Media
    ) : OfflineAction()

    data object GoToMain : OfflineAction()

}
