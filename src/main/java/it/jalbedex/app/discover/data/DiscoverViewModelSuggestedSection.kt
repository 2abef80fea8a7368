package it.jalbedex.app.discover.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.toPagedList

/**
 * Suggested abstracts section. Premium / Freemium only, capped at 15 results; every other
 * user gets an empty list.
 */
internal suspend fun DiscoverViewModel.suggestedSection(user: User): PagedList<Abstract> =
    if (!user.is4booksPremium && !user.isFreemium) PagedList.empty()
    else getSuggestedAbstractsUseCase(SUGGESTED_LIMIT).toPagedList(0, true)

/**
 * Only suggestedSection reads this; it is the count requested from getSuggestedAbstractsUseCase
 * for Premium and Freemium users.
 */
private const val SUGGESTED_LIMIT: Int = 15
