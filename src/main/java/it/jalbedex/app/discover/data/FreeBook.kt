/*
 * Supplies the free-book abstracts for Discover.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract

/**
 * Premium users get an empty list, and the use case is not called.
 */
suspend fun freeBook(user: User, model: DiscoverViewModel): List<Abstract> =
    if (user.is4booksPremium) emptyList()
    else model.getFreeAbstractUseCase().nullToError()
