/*
 * Declares book data access where every call takes a UserToken and a ContentLanguage: fetch
 * returns a Book, and the two setters record progress as a chapter id or as audio seconds.
 */
package it.jalbedex.app.domain.usecase.book

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.book.Book

interface BookRepository {
    suspend fun fetch(token: UserToken, bookId: String, contentLanguage: ContentLanguage): Book
    /**
     * Both setters take the language before bookId, while fetch takes bookId first, so arguments
     * must be matched by position with care.
     */
    suspend fun setBookReadProgress(token: UserToken, contentLanguage: ContentLanguage, bookId: String, chapterId: Int)
    suspend fun setBookAudioProgress(token: UserToken, contentLanguage: ContentLanguage, bookId: String, seconds: Long)
}
