/*
 * Builds a new SectionState through copy, putting the given lazily loaded paged abstracts in its
 * abstracts field.
 */
package it.jalbedex.app.section.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.pagination.PagedList

internal fun SectionState.withAbstracts(
    abstracts: LazyData<PagedList<Abstract>>,
) = copy(abstracts = abstracts)
