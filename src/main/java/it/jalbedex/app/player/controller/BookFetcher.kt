/*
 * Loads a book by id through the controller's use case and maps the result through nullToError.
 */
package it.jalbedex.app.player.controller

import it.jalbedex.app.domain.ext.nullToError

internal class BookFetcher(private val controller: PlayerController, private val bookId: String) {
  suspend operator fun invoke() = controller.getBookUseCase(bookId).nullToError()
}
