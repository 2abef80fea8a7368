package it.jalbedex.app.extra.data

import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.pagination.PagedList

internal class ExtraSectionsLoading {

    operator fun invoke(state: ExtraState): ExtraState {
        // Resets every section except sections; lastPublished starts from an empty page list.
        return state.copy(
            podcast = LazyData.Loading(),
            continueWith = LazyData.Loading(),
            suggested = LazyData.Loading(),
            lastPublished = LazyData.Loading(PagedList.empty()),
            user = LazyData.Loading()
        )
    }

}
