/*
 * Immutable state whose content, media and book shorts are LazyData values that start Empty, with
 * both flags starting false.
 */
package it.jalbedex.app.core.abstracts.data

import androidx.compose.ui.text.intl.Locale
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.download.DownloadStatus
import it.jalbedex.app.entity.shorts.BookShorts

data class AbstractState(
    val data: LazyData<AbstractData> = LazyData.Empty,
    val language: String = Locale.current.language,
    val downloadStatus: DownloadStatus? = null,
    val media: LazyData<Unit> = LazyData.Empty,
    val info: Boolean = false,
    val bookDenied: Boolean = false,
    val bookShorts: LazyData<BookShorts> = LazyData.Empty,
) {

    companion object {

        /**
         * Fixture with mock data wrapped by toData and a ReadyToDownload status, with every other
         * field left at its default.
         */
        fun mock() = AbstractState(
            data = AbstractData.mock().toData(),
            downloadStatus = DownloadStatus.ReadyToDownload
        )
    }
}
