/*
 * Captures every argument of an Article call so it can be replayed later as a (Composer, Int)
 * function. invoke passes the stored state, callbacks and slot through unchanged and adds the
 * composer it is given. It passes the saved default mask as is.
 */
package it.jalbedex.app.article.ui

import androidx.compose.runtime.Composer
import it.jalbedex.app.article.data.ArticleState

internal class ArticleLambda8(
    private val state: ArticleState,
    private val onLibraryClicked: Function0<Unit>,
    private val onDownloadClicked: Function0<Unit>,
    private val onPodcastClicked: Function1<String, Unit>,
    private val onDownloadStopClicked: Function0<Unit>,
    private val onDownloadCompletedClicked: Function0<Unit>,
    private val onClick1: Function0<Unit>,
    private val onClick2: Function0<Unit>,
    private val onClick3: Function0<Unit>,
    private val onClick4: Function0<Unit>,
    private val onChange: Function1<String, Unit>,
    private val slot: Function2<Composer, Int, Unit>,
    private val changed: Int,
    private val default: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The key argument is ignored. changed is passed with bit 0 set and its other bits kept, so a
     * captured 0x6 arrives as 0x7 and 0x7 stays 0x7.
     */
    public override fun invoke(composer: Composer, key: Int) {
        Article(
            state,
            onLibraryClicked,
            onDownloadClicked,
            onPodcastClicked,
            onDownloadStopClicked,
            onDownloadCompletedClicked,
            onClick1,
            onClick2,
            onClick3,
            onClick4,
            onChange,
            slot,
            composer,
            changed or 0x1,
            default,
        )
    }
}
