/*
 * Actions the freemium gift screen handles; only CloseAndOpenUrl carries a value, its url.
 */
package it.jalbedex.app.freemium.data

sealed class FreemiumGiftAction {

    data object GetFreemiumGiftFromCms : FreemiumGiftAction()

    data object FreemiumGiftViewed : FreemiumGiftAction()

    data class CloseAndOpenUrl(val url: String) : FreemiumGiftAction()

    data object SetOldFreemiumTrue : FreemiumGiftAction()

    data object Close : FreemiumGiftAction()
}
