/*
 * Gives the download status of one media item as a flow. It looks up the user's current content
 * language and returns the repository's status flow for that media in that language.
 */
package it.jalbedex.app.domain.usecase.download

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.entity.download.DownloadStatus
import it.jalbedex.app.entity.media.MediaId

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetDownloadStatusUseCase @Inject constructor(
    private val repository: DownloadRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) {
    suspend operator fun invoke(
        mediaId: MediaId,
    ): Flow<DownloadStatus> {
        // The language is read once, when the use case is invoked. The returned flow stays tied to
        // that language even if the user switches later.
        val language = getContentLanguageUseCase()
        return repository.getDownloadStatus(
            mediaId = mediaId,
            contentLanguage = language,
        )
    }
}
