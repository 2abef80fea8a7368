/*
 * Replacement for the Fetch download library's Download (not served by any registry), written
 * from the app's calls: a snapshot of one download's state.
 */
package com.tonyodev.fetch2

class Download internal constructor(
    val id: Int,
    val namespace: String,
    val url: String,
    val file: String,
    val group: Int,
    val status: Status,
    val downloaded: Long,
    /** -1 while the size is unknown. */
    val total: Long,
    val error: Error?,
) {
    /** Percent done, or -1 while the size is unknown. */
    val progress: Int
        get() = when {
            status == Status.COMPLETED -> 100
            total > 0 -> (downloaded * 100 / total).toInt()
            else -> -1
        }
}
