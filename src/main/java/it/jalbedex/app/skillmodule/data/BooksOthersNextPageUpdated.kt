/*
 * Builds state after a next page of books arrives, replacing booksSkill with updateWithPagedList's
 * result and keeping the other fields.
 */
package it.jalbedex.app.skillmodule.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.pagination.PagedList

internal fun SkillModuleViewModel.booksOthersNextPageUpdated(
    state: SkillModuleState,
    pagedBooks: PagedList<Abstract>,
) = state.copy(
    booksSkill = updateWithPagedList(pagedBooks),
)
