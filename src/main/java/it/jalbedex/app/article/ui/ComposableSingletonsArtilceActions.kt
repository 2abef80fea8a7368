/*
 * Holds six parameterless composable lambdas, each calling ArticleActionsPreview with one fixed
 * DownloadStatus.
 */
package it.jalbedex.app.article.ui

import androidx.compose.runtime.Composable
import it.jalbedex.app.entity.download.DownloadStatus

object `ComposableSingletons$ArtilceActionsKt` {

    internal val lambda_1: @Composable () -> Unit = {
        ArticleActionsPreview(DownloadStatus.ReadyToDownload)
    }

    internal val lambda_2: @Composable () -> Unit = {
        ArticleActionsPreview(DownloadStatus.Completed)
    }

    /**
     * This repeats lambda_1's status, and lambda_4 repeats lambda_2's. The six fields therefore
     * cover only four distinct statuses.
     */
    internal val lambda_3: @Composable () -> Unit = {
        ArticleActionsPreview(DownloadStatus.ReadyToDownload)
    }

    internal val lambda_4: @Composable () -> Unit = {
        ArticleActionsPreview(DownloadStatus.Completed)
    }

    internal val lambda_5: @Composable () -> Unit = {
        ArticleActionsPreview(DownloadStatus.Starting)
    }

    /**
     * Downloading is the only status here built with an argument, fixed at 5.
     */
    internal val lambda_6: @Composable () -> Unit = {
        ArticleActionsPreview(DownloadStatus.Downloading(5))
    }
}
