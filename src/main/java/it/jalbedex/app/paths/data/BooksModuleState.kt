/*
 * Builds a state reducer that replaces pathData with the given path and updateUI flag, wrapped as
 * data.
 */
package it.jalbedex.app.paths.data

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.path.Path

internal fun booksModuleState(
    pathDetail: Path,
    updateUI: Boolean,
): suspend (PathState) -> PathState =
    {
        it.copy(pathData = PathData(pathDetail, updateUI).toData())
    }
