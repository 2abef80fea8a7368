/*
 * Pairs a path with an updateUI flag.
 */
package it.jalbedex.app.paths.data

import it.jalbedex.app.entity.path.Path

data class PathData(
    val path: Path,
    val updateUI: Boolean
) {
    companion object {
        /**
         * Placeholder whose updateUI is false.
         */
        fun mock() = PathData(
            path = Path.mock(),
            updateUI = false
        )
    }
}
