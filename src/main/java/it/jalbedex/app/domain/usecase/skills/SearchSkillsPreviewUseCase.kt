/*
 * Gets skill previews from the repository for a content language. The language is either one the
 * caller supplies or, when none is given, the current one.
 */
package it.jalbedex.app.domain.usecase.skills

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.entity.skill.SkillPreview
import javax.inject.Inject

class SearchSkillsPreviewUseCase @Inject constructor(
    private val repository: SkillRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {

    /**
     * Resolves the current language, then delegates to the overload below. Unlike the other skill
     * searches, no user token is sent.
     */
    suspend operator fun invoke(): List<SkillPreview> = invoke(getContentLanguageUseCase())

    suspend operator fun invoke(contentLanguage: ContentLanguage): List<SkillPreview> =
        repository.searchPreview(contentLanguage)

}
