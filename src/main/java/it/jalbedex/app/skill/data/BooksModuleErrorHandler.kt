package it.jalbedex.app.skill.data

/**
 * Returning without rethrowing keeps a books refresh failure from reaching the caller.
 */
class BooksModuleErrorHandler {
    // Failures while refreshing the books modules are ignored
    suspend operator fun invoke(throwable: Throwable) {
    }

}
