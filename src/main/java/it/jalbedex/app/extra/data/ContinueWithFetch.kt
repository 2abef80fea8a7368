/*
 * Fetches continue-with articles through the view model, always asking for page 0.
 */
package it.jalbedex.app.extra.data

internal class ContinueWithFetch(private val model: ExtraViewModel) {
    suspend operator fun invoke() = model.getContinueWithArticles(0)
}
