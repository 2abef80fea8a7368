/*
 * Events that a screen for one abstract can raise: simple commands are singletons, and actions
 * that carry an argument are data classes.
 */
package it.jalbedex.app.core.abstracts.data

sealed class AbstractAction {
    data object Listen: AbstractAction()
    data object Close: AbstractAction()
    data object Shop : AbstractAction()
    data object Share : AbstractAction()
    data object Offline : AbstractAction()
    data object Download : AbstractAction()
    data object StopDownload : AbstractAction()
    data object BookMedia : AbstractAction()
    data object ToggleInfo : AbstractAction()
    data object ToggleLibrary : AbstractAction()
    data object ToggleBookDenied : AbstractAction()
    data object GetData : AbstractAction()
    data object GetDataFromPreview : AbstractAction()
    data object UpdateShorts : AbstractAction()

    data class OpenShort(val numConcept: Int) : AbstractAction()
    data class OpenExpert(val id: String) : AbstractAction()
    /**
     * Read carries an optional chapter that is null by default, so it can be raised with or
     * without one.
     */
    data class Read(val chapter: Int? = null): AbstractAction()

    data object AbstractViewed : AbstractAction()
}
