/*
 * App update progress: not available, downloading with a progress value, or downloaded.
 */
package it.jalbedex.app

sealed class UpdateStatus {
    data object NotAvailable : UpdateStatus()

    data class Downloading(val progress: Float) : UpdateStatus()

    data object Downloaded : UpdateStatus()
}
