/*
 * Handles a listen request. Users who are not premium or freemium, on abstracts not marked free,
 * go to the subscription screen. Everyone else gets the detail fetched and the fullscreen audio
 * player opened.
 */
package it.jalbedex.app.core.abstracts.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.AbstractDetailPreview
import it.jalbedex.app.entity.media.MediaArg
import it.jalbedex.app.navigation.directions.AppDirections

internal suspend fun AbstractViewModel.onListenAbstract(user: User?, preview: AbstractDetailPreview?) {
    // Premium and freemium users, or free abstracts, skip the subscription screen
    when {
        // Only an explicit true skips the subscription screen, so a null user and a null preview
        // fall through to it.
        user?.is4booksPremium == true -> {}
        user?.isFreemium == true -> {}
        preview?.free == true -> {}
        else -> return openSubscription()
    }

    getAbstractDetail(abstractId)

    navigationManager.navigate(
        AppDirections.MediaAudio.destination(
            MediaArg.Abstract(abstractId),
            fullscreen = true,
        )
    )
}
