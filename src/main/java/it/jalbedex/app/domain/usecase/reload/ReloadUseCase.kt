/*
 * Holds string keys naming reload triggers; the class itself has no behavior beyond these
 * constants.
 */
package it.jalbedex.app.domain.usecase.reload

class ReloadUseCase {
    companion object {
        const val RELOAD = "RELOAD"
        const val RELOAD_FROM_NAVIGATION = "RELOAD_FROM_NAVIGATION"
        const val RELOAD_FROM_QUOTE = "RELOAD_FROM_QUOTE"
    }
}
