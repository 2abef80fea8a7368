/*
 * Resolves the content language, then fetches one series detail by its slug from
 * AbstractSeriesRepository.
 */
package it.jalbedex.app.domain.usecase.abstracts.series

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.entity.abstracts.series.AbstractSeriesDetail
import javax.inject.Inject

class GetAbstractSeriesDetailBySlugUseCase @Inject constructor(
    private val repository: AbstractSeriesRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {

    suspend operator fun invoke(slug: String): AbstractSeriesDetail {
        // Queried on every invocation; nothing here catches an exception, so a failure stops the
        // repository call and reaches the caller.
        val contentLanguage = getContentLanguageUseCase()
        return repository.getSeriesBySlug(contentLanguage, slug)
    }
}
