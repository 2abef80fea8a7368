/*
 * Builds a lazy-list item that stacks an app bar, the episode title, a duration row and
 * ArticleActions inside one full-width block whose colour depends on the theme. content reads
 * articleData for everything it shows, and reads state only for the download status. The four
 * callbacks are not called here; they are forwarded to ArticleActions. invoke exposes content as a
 * (LazyItemScope, Composer, Int) function by casting it and calling it with the same arguments.
 */
package it.jalbedex.app.article.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.article.data.ArticleData
import it.jalbedex.app.article.data.ArticleState
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.theme.BlackDark92
import it.jalbedex.app.common.theme.SecondaryVioletLight
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import kotlin.Unit

/**
 * articleData supplies the title, the duration, the completion flag, the library flag and the
 * premium/free flags; state supplies only downloadStatus. The callbacks are stored solely to be
 * forwarded, so their order must match the ArticleActions parameters they are assigned to.
 */
internal class ArticleTopItem(
    private val articleData: ArticleData,
    private val state: ArticleState,
    private val onLibraryClicked: Function0<Unit>,
    private val onDownloadClicked: Function0<Unit>,
    private val onDownloadStopClicked: Function0<Unit>,
    private val onDownloadCompletedClicked: Function0<Unit>,
) : Function3<LazyItemScope, Composer, Int, Unit> {

    // Item content; the Compose compiler turns it into the (LazyItemScope, Composer, Int) form used by invoke.
    internal val content: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().background(if (isLight()) 
                SecondaryVioletLight
            else 
                BlackDark92
            ),
        ) {
            // The surrounding Box fills the width and is painted SecondaryVioletLight when
            // isLight() returns true, otherwise BlackDark92. This Column is centred vertically and
            // start-aligned, so every child begins at the left edge.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // The bar gets a transparent background and an empty content lambda, so no colour
                // of its own is set over the Box background.
                JalbeDexTopAppBar(
                    backgroundColor = Color.Transparent,
                    content = {},
                )
                Spacer(modifier = Modifier.height(32.dp))
                // The title's top space adds up from the 32 dp Spacer plus 32 dp of top padding,
                // giving 64 dp below the bar, with 16 dp below and 16 dp on each side.
                Text4Books(
                    text = articleData.article.titleEpisode,
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(
                            top = 32.dp,
                            bottom = 16.dp,
                        ),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio,
                    lineHeight = 32.sp,
                    textAlign = TextAlign.Start,
                )
                // The row gets the same 16 dp side inset as the title, so the duration lines up
                // under it.
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // audioProgress.total is divided by 60 before " min" is appended. When total
                    // is an integer type the division truncates, so 125 shows "2 min" and anything
                    // below 60 shows "0 min".
                    Text4Books(
                        text = "${articleData.article.audioProgress.total / 60} min",
                        color = MaterialTheme.colors.backgroundFirst,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = archivio,
                        lineHeight = 20.sp,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // Visibility follows currentProgress.completed, expanding from the centre and
                    // shrinking back toward it over 500 ms each way, after the 8 dp gap.
                    AnimatedVisibility(
                        visible = articleData.article.currentProgress.completed,
                        enter = expandIn(
                            animationSpec = tween(500),
                            expandFrom = Alignment.Center,
                        ),
                        exit = shrinkOut(
                            animationSpec = tween(500),
                            shrinkTowards = Alignment.Center,
                        ),
                        content = {},
                    )
                }
                // canDownload is true when either the user is premium or the article itself is free.
                ArticleActions(
                    isInLibrary = articleData.article.library,
                    downloadStatus = state.downloadStatus,
                    canDownload = articleData.user.is4booksPremium || articleData.article.free,
                    onLibraryClicked = onLibraryClicked,
                    onDownloadClicked = onDownloadClicked,
                    onDownloadStopClicked = onDownloadStopClicked,
                    onDownloadCompletedClicked = onDownloadCompletedClicked,
                    values = PaddingValues(
                        horizontal = 16.dp,
                        vertical = 24.dp,
                    ),
                )
            }
        }
    }

    /**
     * Casts content to the three-argument shape and calls it with the given scope, composer and
     * key. If content did not have that arity, the cast would throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        key: Int,
    ) {
        (content as (LazyItemScope, Composer, Int) -> Unit)(itemScope, composer, key)
    }
}
