/*
 * Reducer that stores the given Path in the state's data, paired with the caller's updateUI flag
 * and wrapped by toData(); other fields are kept by copy.
 */
package it.jalbedex.app.paths.data

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.path.Path

internal class UpdateVisibilityModulesLambda(private val path: Path, private val updateUI: Boolean) : suspend (PathState) -> PathState {
    override suspend fun invoke(state: PathState): PathState {
        return state.copy(
            data = PathData(
                path,
                updateUI
            ).toData()
        )
    }
}
