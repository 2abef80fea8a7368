/*
 * Passes a guest's content language, category ids, skill ids and limit straight to the
 * repository's guest recommendation call, with no user token.
 */
package it.jalbedex.app.domain.usecase.abstracts.recommended

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.entity.abstracts.AbstractGuest
import javax.inject.Inject

class GetRecommendedGuestAbstractsUseCase @Inject constructor(
    private val repository: RecommendedAbstractsRepository,
) {

    suspend operator fun invoke(
        contentLanguage: ContentLanguage,
        categories: List<String>,
        skills: List<Int?>,
        limit: Int
    ): List<AbstractGuest> = repository.getRecommendedGuest(
        contentLanguage = contentLanguage,
        limit = limit,
        categories = categories,
        skills = skills
    )

}
