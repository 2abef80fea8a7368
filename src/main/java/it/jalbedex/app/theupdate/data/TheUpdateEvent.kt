/*
 * One-off outputs: Read and Listen carry a content id, while ContentError carries none.
 */
package it.jalbedex.app.theupdate.data

sealed class TheUpdateEvent{

    data class Read(val id:String): TheUpdateEvent()

    data class Listen(val id: String): TheUpdateEvent()

    data object ContentError: TheUpdateEvent()
}
