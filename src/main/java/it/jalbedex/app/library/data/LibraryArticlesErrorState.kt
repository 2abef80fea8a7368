package it.jalbedex.app.library.data

import it.jalbedex.app.data.error.toError

internal suspend fun LibraryState.withLibraryArticlesError(
    viewModel: LibraryViewModel,
    throwable: Throwable,
): LibraryState {
    // Clears isArticleRefreshing so a failed refresh stops the indicator; other fields stay.
    val newError = libraryArticles.toError(viewModel.errorMapper, throwable)
    return copy(
        libraryArticles = newError,
        isArticleRefreshing = false,
    )
}
