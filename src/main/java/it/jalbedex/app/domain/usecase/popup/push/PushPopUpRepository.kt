/*
 * Declares the suspend check that reports whether the push pop-up should be shown.
 */
package it.jalbedex.app.domain.usecase.popup.push

interface PushPopUpRepository {
    suspend fun needPushPopUp(): Boolean
}
