/*
 * Contract for getting the content language; the implementation saves the default when none is
 * stored.
 */
package it.jalbedex.app.domain.usecase.user.language.content

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage

import javax.inject.Singleton

@Singleton
interface GetContentLanguageUseCase {
    suspend operator fun invoke(): ContentLanguage
}
