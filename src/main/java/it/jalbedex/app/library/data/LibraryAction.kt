/*
 * Defines the closed set of actions a library screen can send, so a `when` over LibraryAction can
 * be exhaustive without an else branch. Actions without a payload are data objects, and the rest
 * are data classes carrying the value each action needs.
 */
package it.jalbedex.app.library.data

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.quote.Quote
import it.jalbedex.app.entity.shorts.Concept

sealed class LibraryAction {
    /**
     * Equality here and in DrawShortCardToShare compares the lambda, which for Kotlin lambdas is
     * by reference, so two instances holding separately created lambdas are not equal.
     */
    data class DrawCardQuoteToShare(val cardQuoteComposable: @Composable () -> Unit) : LibraryAction()
    data class DrawShortCardToShare(val cardShortComposable: @Composable () -> Unit) : LibraryAction()
    /**
     * The bitmap is nullable, so whoever handles this action must cope with a missing image.
     */
    data class GetBitmapAndShare(val bitmap: Bitmap?) : LibraryAction()
    data object LibraryViewed : LibraryAction()
    data object Profile : LibraryAction()
    data object GetUser : LibraryAction()
    data object UpdateDownloadAbstract : LibraryAction()
    data object Search : LibraryAction()
    data object HideBottomSheet : LibraryAction()
    data object HideShortBottomSheet : LibraryAction()
    data object GetLibraryQuotes : LibraryAction()
    data object GetContentLanguage : LibraryAction()
    data class ShowBottomSheetShort(val conceptWithAbstract: Pair<Concept, Abstract>) : LibraryAction()
    /**
     * Because refresh defaults to false, GetLibraryAbstracts() equals GetLibraryAbstracts(false),
     * and the same holds for GetLibraryArticles.
     */
    data class GetLibraryAbstracts(val refresh: Boolean = false) : LibraryAction()
    data class GetLibraryArticles(val refresh: Boolean = false) : LibraryAction()
    data object GetLibraryShorts : LibraryAction()
    data class RemoveShortFromFavorite(val concept: Concept) : LibraryAction()
    data object AddToFavorite : LibraryAction()
    data class SetScrollPosition(
        val horizontalList: HorizontalList,
        val position: Int
    ) : LibraryAction()

    data class RetryNextPage(val horizontalList: HorizontalList) : LibraryAction()

    data class QuoteDotsClicked(
        val quote: Quote
    ) : LibraryAction()
}
