/*
 * Lists the events the shorts screen can raise as a sealed hierarchy, so a `when` over ShortAction
 * can handle every case without an else branch. The objects carry no data, and each overrides
 * toString to return its own name. The data classes carry the payload an event needs, such as a
 * nullable bitmap, a concept with its index, or a composable to draw for sharing.
 */
package it.jalbedex.app.shorts.data

import android.graphics.Bitmap

import androidx.compose.runtime.Composable

import it.jalbedex.app.entity.shorts.Concept

sealed class ShortAction {

    data object OpenEndShort : ShortAction() {
        override fun toString(): String {
            return "OpenEndShort"
        }
    }

    data class OnGetBitmap(val bitmap: Bitmap?) : ShortAction()

    data class OnSendProgressShort(val concept: Concept?) : ShortAction()

    data class OnFavouriteClicked(val concept: Concept?, val index: Int): ShortAction()

    data class GoToBook(val abstractId: String?, val isDailyShort: Boolean) : ShortAction()

    /**
     * The payload is a lambda, and lambdas compare by identity, so two instances built from
     * different lambda objects are never equal.
     */
    data class DrawShortCardToShare(val cardShortComposable: @Composable () -> Unit): ShortAction()

    data object ShowSecondStepOnBoarding : ShortAction() {
        override fun toString(): String {
            return "ShowSecondStepOnBoarding"
        }
    }

    data object HideOnBoarding : ShortAction() {
        override fun toString(): String {
            return "HideOnBoarding"
        }
    }

    data object Close : ShortAction() {
        override fun toString(): String {
            return "Close"
        }
    }
}
