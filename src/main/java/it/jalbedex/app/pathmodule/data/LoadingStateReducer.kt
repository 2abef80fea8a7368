package it.jalbedex.app.pathmodule.data

import it.jalbedex.app.entity.datatype.LazyData

class LoadingStateReducer {

    suspend operator fun invoke(state: PathModuleState): PathModuleState {
        // Only firstPage changes, so booksPath, episodesPath and user keep their earlier values
        // while loading.
        return state.copy(firstPage = LazyData.Loading())
    }

}
