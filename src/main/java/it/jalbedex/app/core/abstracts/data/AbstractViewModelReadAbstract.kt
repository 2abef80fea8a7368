/*
 * Handles a read request with the same access check used for listening. It then fetches the
 * abstract detail and opens the reader, optionally at a given chapter.
 */
package it.jalbedex.app.core.abstracts.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.AbstractDetailPreview
import it.jalbedex.app.entity.media.MediaArg
import it.jalbedex.app.navigation.directions.AppDirections

/**
 * The chapter defaults to null and is passed unchanged into the reader argument.
 */
internal suspend fun AbstractViewModel.onReadAbstract(user: User?, preview: AbstractDetailPreview?, chapter: Int? = null) {
    // Premium and freemium users, or free abstracts, skip the subscription screen
    when {
        user?.is4booksPremium == true -> {}
        user?.isFreemium == true -> {}
        preview?.free == true -> {}
        else -> return openSubscription()
    }

    getAbstractDetail(getAbstractId())

    navigationManager.navigate(AppDirections.MediaRead.destination(MediaArg.Abstract(getAbstractId(), chapter)))
}
