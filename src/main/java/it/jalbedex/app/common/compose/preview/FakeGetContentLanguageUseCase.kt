/*
 * Implements GetContentLanguageUseCase by returning ContentLanguage.default() on every call,
 * without reading any stored user choice.
 */
package it.jalbedex.app.common.compose.preview

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase

class FakeGetContentLanguageUseCase : GetContentLanguageUseCase {
    override suspend fun invoke(): ContentLanguage {
        return ContentLanguage.default()
    }
}
