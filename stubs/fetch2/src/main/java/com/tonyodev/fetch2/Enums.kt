/*
 * Replacement for the Fetch download library's Priority, NetworkType, Status and Error (not
 * served by any registry), written from the app's calls.
 */
package com.tonyodev.fetch2

enum class Priority { LOW, NORMAL, HIGH }

enum class NetworkType { ALL, WIFI_ONLY }

enum class Status { QUEUED, DOWNLOADING, PAUSED, COMPLETED, CANCELLED, FAILED, DELETED }

/** Why a download failed; throwable holds the cause of the failure it was last reported with. */
enum class Error {
    UNKNOWN, HTTP_ERROR, CONNECTION_FAILED, FILE_NOT_WRITABLE, FETCH_INSTANCE_IS_CLOSED;

    var throwable: Throwable? = null
}
