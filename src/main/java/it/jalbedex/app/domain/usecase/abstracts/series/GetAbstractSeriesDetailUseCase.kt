/*
 * Resolves the content language, then fetches one series detail by its id from
 * AbstractSeriesRepository.
 */
package it.jalbedex.app.domain.usecase.abstracts.series

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.entity.abstracts.series.AbstractSeriesDetail
import javax.inject.Inject

class GetAbstractSeriesDetailUseCase @Inject constructor(
    private val repository: AbstractSeriesRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {

    suspend operator fun invoke(seriesId: String): AbstractSeriesDetail {
        // Queried on every invocation; nothing here catches an exception, so a failure stops the
        // repository call and reaches the caller.
        val contentLanguage = getContentLanguageUseCase()
        return repository.getDetail(contentLanguage, seriesId)
    }
}
