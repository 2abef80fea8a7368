/*
 * Builds a state reducer that sets pathData to the given path with the UI-update flag true.
 */
package it.jalbedex.app.paths.data

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.path.Path

internal fun closeAllModulesState(path: Path): suspend (PathState) -> PathState =
    {
        it.copy(pathData = PathData(path, true).toData())
    }
