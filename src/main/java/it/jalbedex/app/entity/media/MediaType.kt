/*
 * Defines a closed set of media kinds: eleven singleton kinds plus BookCategory, which carries a
 * category name. Each singleton can be turned into text with toString and read back with
 * fromString, so a kind can be passed around as a plain string.
 */
package it.jalbedex.app.entity.media

sealed class MediaType {

    data object BookQueue : MediaType()
    data object BookNews : MediaType()
    data object BookSuggested : MediaType()
    data object BookStarted : MediaType()
    data object BookCategoriesFollowed : MediaType()

    data object PodcastStarted : MediaType()
    data object PodcastSuggested : MediaType()
    data object PodcastNews : MediaType()

    data object TheUpdateAll : MediaType()

    data object LibraryAbstracts : MediaType()
    data object LibraryArticles : MediaType()

    /**
     * Has no branch in fromString, so its string form, such as BookCategory(categoryName=X), reads
     * back as null.
     */
    data class BookCategory(val categoryName: String) : MediaType()

    companion object {
        /**
         * Compares the receiver against each singleton's toString, which for a data object is its
         * bare name, so "PodcastNews" yields PodcastNews and any unmatched string yields null.
         * Because it is an extension declared in the companion, callers need the companion in
         * scope to use it.
         */
        fun String.fromString() = when (this) {
            BookQueue.toString() -> BookQueue
            BookNews.toString() -> BookNews
            BookSuggested.toString() -> BookSuggested
            BookStarted.toString() -> BookStarted

            BookCategoriesFollowed.toString() -> BookCategoriesFollowed

            PodcastStarted.toString() -> PodcastStarted
            PodcastSuggested.toString() -> PodcastSuggested
            PodcastNews.toString() -> PodcastNews

            TheUpdateAll.toString() -> TheUpdateAll

            LibraryAbstracts.toString() -> LibraryAbstracts
            LibraryArticles.toString() -> LibraryArticles

            else -> null
        }
    }
}
