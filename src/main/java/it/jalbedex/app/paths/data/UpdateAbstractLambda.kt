/*
 * Reducer that replaces the state's data with the given Path paired with true, wrapped by
 * toData(); every other PathState field is kept by copy.
 */
package it.jalbedex.app.paths.data

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.path.Path

internal class UpdateAbstractLambda(private val pathDetail: Path) : suspend (PathState) -> PathState {
        override suspend fun invoke(state: PathState): PathState {
            return state.copy(
                data = PathData(
                    pathDetail,
                    true
                ).toData()
            )
        }
    }
