/*
 * Actions sent through FreemiumUrlManager; OpenUrl carries the URL string.
 */
package it.jalbedex.app.domain.usecase.cms.freemium

sealed class FreemiumUrlAction {
    data class OpenUrl(val url: String): FreemiumUrlAction()
}
