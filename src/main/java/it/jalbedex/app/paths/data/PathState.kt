/*
 * Holds the path screen's state in one immutable value, with each loaded section wrapped in
 * LazyData so that unloaded parts stay Empty.
 */
package it.jalbedex.app.paths.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.path.IndexModuleAndBookPath

data class PathState(
    val data: LazyData<PathData> = LazyData.Empty,
    val articleData: LazyData<ArticleData> = LazyData.Empty,
    val lastUpdate: List<AbstractUpdate> = listOf(),
    val info: Boolean = false,
    val user: LazyData<User> = LazyData.Empty,
    val currentMedia: Media? = null
) {

    companion object {
        /**
         * Lives in the companion object, so it is one mutable value shared by every PathState and
         * left out of equals and copy.
         */
        var indexModuleAndBookPathStatic: IndexModuleAndBookPath? = null

        /**
         * Only the path data and the user are filled here; the other fields keep their defaults.
         */
        fun mock(): PathState = PathState(
            data = PathData.mock().toData(),
            user = User.mock().toData()
        )
    }
}
