/*
 * Combines four deferred results into one state copy, suspending until each has completed, and
 * marks sections and firstPage as loaded alongside them.
 */
package it.syvatro.app.suggested.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.suggested.Keywords
import kotlinx.coroutines.Deferred

/**
 * Awaits run in the listed order, user first; if any deferred failed, its await rethrows, so no
 * new state is returned and none of the fields are partly updated.
 */
internal suspend fun SuggestedViewModel.suggestedSectionLoaded(
    state: SuggestedState,
    user: Deferred<User>,
    categories: Deferred<List<CategoryWithFeedback>>,
    suggestedKeywords: Deferred<Keywords>,
    mostSearchedAbstract: Deferred<PagedList<Abstract>>
) = state.copy(
    user = user.await().toData(),
    sections = Unit.toData(),
    categoriesList = categories.await().toData(),
    suggestedKeywords = suggestedKeywords.await().toData(),
    abstractsMostSearched = updateAbstractsWithPagedList(mostSearchedAbstract.await()),
    firstPage = Unit.toData()
)
