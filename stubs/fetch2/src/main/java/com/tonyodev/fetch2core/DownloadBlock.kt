/*
 * Replacement for the Fetch download library's DownloadBlock (not served by any registry),
 * written from the app's calls: one byte range of a download. This replacement downloads in one
 * piece, so it reports no blocks.
 */
package com.tonyodev.fetch2core

interface DownloadBlock {
    val downloadId: Int
    val downloadedBytes: Long
}
