/*
 * Defines quote actions as a sealed hierarchy, so a when over QuoteAction can be checked for
 * exhaustiveness.
 */
package it.jalbedex.app.quote.data

import android.graphics.Bitmap
import android.net.Uri

sealed class QuoteAction {
    data object ButtonClicked : QuoteAction()
    data object ScreenViewed : QuoteAction()
    data object SetFeedback : QuoteAction()
    data object RemoveFeedBack : QuoteAction()
    data object RemoveSnackBar : QuoteAction()
    data object GetQuote : QuoteAction()

    /**
     * Actions without data are singleton objects, while these carry a nullable Bitmap or Uri, so
     * handlers must cope with a missing value.
     */
    data class GetBitmap(val bitmap: Bitmap?) : QuoteAction()
    data class ShareQuoteNative(val uri: Uri?) : QuoteAction()
    data class ShareQuoteWithInstagram(val uri: Uri?) : QuoteAction()
    data class ShareQuoteWithFacebook(val uri: Uri?) : QuoteAction()
    data class ShareQuoteWithTwitter(val uri: Uri?) : QuoteAction()
    data object ToggleSharing : QuoteAction()
}
