/*
 * Draws one row of a learning path for a single book episode, which is either an abstract or an
 * article. The row reads the shared player controller, collects its state, and works out whether
 * this episode is the media now loaded. That flag and the user's access flags drive the play
 * control on the right. Every click handler first does its own work and then reports the episode's
 * module and book position through onPathClicked, but only when both indices were given. Three
 * previews show the row with mock data, once unthemed and once each in light and dark theme.
 */
package it.jalbedex.app.paths.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.abstracts.AbstractCover
import it.jalbedex.app.common.compose.card.CardPlayer
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.extension.getAuthorsFormattedString
import it.jalbedex.app.common.extension.jalbeDexPainter
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.core.R
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.media.MediaId
import it.jalbedex.app.entity.path.BooksEpisodes
import it.jalbedex.app.entity.path.IndexModuleAndBookPath
import it.jalbedex.app.player.controller.PlayerAction
import it.jalbedex.app.player.controller.PlayerController
import it.jalbedex.app.player.controller.PlayerControllerProvider

/**
 * Lays out a cover, a text column and a right-hand control column in one Row. The user may be
 * null, which hides the play control. Leaving out either bookIndex or moduleIndex silences
 * onPathClicked for every action in the row. onDotsClicked is always called here with a null
 * audioUrl.
 */
@Composable
fun PathAbstractItem(
    booksEpisodes: BooksEpisodes,
    user: User?,
    onItemClicked: (episodes: BooksEpisodes) -> Unit,
    values: PaddingValues = PaddingValues(bottom = 24.dp),
    bookIndex: Int? = null,
    moduleIndex: Int? = null,
    onPathClicked: (IndexModuleAndBookPath) -> Unit = {},
    onDotsClicked: (
        id: String,
        audioUrl: String?
    ) -> Unit
) {
    val playerController: PlayerController = PlayerControllerProvider.current
    // collectAsState recomposes the row on every emission, so the play control and currentMedia
    // follow the player as it changes.
    val state by playerController.stateFlow.collectAsState()

    // The id is wrapped as Abstract or Article according to isAbstract. onLoadMedia below uses the
    // same mapping, and the two must agree or a freshly loaded episode would not be recognised as
    // current.
    val currentMedia: Boolean = state.isCurrentMedia(
        if (booksEpisodes.isAbstract) MediaId.Abstract(booksEpisodes.id) else MediaId.Article(booksEpisodes.id)
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(values)
            .clickable {
                // The item callback always runs first. The path report runs after it and only when
                // both indices are non-null, so a row built without indices just opens the item.
                onItemClicked(booksEpisodes)
                if (moduleIndex != null && bookIndex != null) {
                    onPathClicked(IndexModuleAndBookPath(moduleIndex, bookIndex))
                }
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {

        // Abstracts get a 72 by 103 book-shaped cover with rounded right corners, while articles
        // get a 64 dp square card. The text column starts after whichever is drawn.
        if (booksEpisodes.isAbstract) {

            // The shadow comes before clip, so it is drawn outside the clipped shape instead of
            // being cut off. The border follows the clip and uses the same right-rounded shape so
            // its outline matches the cover edge.
            Box(
                modifier = Modifier
                    .size(width = 72.dp, height = 103.dp)
                    .coloredShadow(
                        color = primaryBlack,
                        alpha = .04f,
                        offsetX = 8.dp,
                        offsetY = 4.dp
                    )
                    .clip(RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp))
                    .border(
                        width = 1.dp,
                        color = MaterialTheme.colors.onSecondary,
                        shape = RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // The whole episode is passed as extra, alongside the id, title, formatted authors
                // and list thumbnail.
                AbstractCover(
                    id = booksEpisodes.id,
                    title = booksEpisodes.title,
                    author = booksEpisodes.authors.getAuthorsFormattedString(),
                    imageUrl = booksEpisodes.thumbs.listThumb,
                    widthShadow = 3.9.dp,
                    paddingTitle = PaddingValues(
                        start = 8.dp,
                        top = 6.dp,
                        end = 6.dp,
                        bottom = 6.dp
                    ),
                    paddingAuthor = PaddingValues(
                        horizontal = 8.dp,
                        vertical = 0.dp
                    ),
                    fontSizeTitle = 8.sp,
                    fontSizeAuthor = 6.sp,
                    lineHeightTitle = 10.sp,
                    lineHeightAuthor = 10.sp,
                    extra = booksEpisodes
                )
            }
        } else {

            Card(
                modifier = Modifier
                    .size(64.dp),
                shape = RoundedCornerShape(10.dp),
                elevation = 5.dp
            ) {
                // When the list thumbnail is null, the full cover URL is used instead.
                // ContentScale.Crop fills the 64 dp square and cuts off any overflow.
                Image(
                    painter = jalbeDexPainter(booksEpisodes.thumbs.listThumb ?: booksEpisodes.coverUrl),
                    contentDescription = null,
                    modifier = Modifier.size(64.dp),
                    contentScale = ContentScale.Crop
                )
            }
        }

        Spacer(modifier = Modifier.width(16.dp))

        // weight(1f) gives this column all the width left after the cover, the spacer and the
        // right-hand control column, so long text is squeezed instead of pushing the controls off
        // screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The authors line is capped at one line and ends with an ellipsis when it overflows.
            Text4Books(
                text = booksEpisodes.authors.getAuthorsFormattedString(),
                color = MaterialTheme.colors.secondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = archivio,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Spacer(modifier = Modifier.height(4.dp))

            // The title has no maxLines, so it can wrap over several lines and grow the row's
            // height.
            Text4Books(
                text = booksEpisodes.title,
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
                lineHeight = 22.sp,
                overflow = TextOverflow.Ellipsis
            )

            Spacer(modifier = Modifier.height(8.dp))

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The podcast icon and its spacer appear only for articles, so for abstracts the
                // duration text starts flush left.
                if (!booksEpisodes.isAbstract) {
                    Image(
                        painter = painterResource(id = R.drawable.podcast_logo),
                        contentDescription = "",
                        modifier = Modifier.size(14.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.primaryVariant)
                    )

                    Spacer(modifier = Modifier.width(5.dp))
                }

                // The text is total divided by 60 followed by "min". With an integer total of 150
                // it reads "2min", because integer division drops the remainder, and any total
                // under 60 shows "0min".
                Text4Books(
                    text = "${booksEpisodes.audioProgress.total / 60}min",
                    color = MaterialTheme.colors.secondary,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = archivio,
                    lineHeight = 10.sp,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }

        // fillMaxHeight with SpaceBetween pins the player control to the top and the dots button
        // to the bottom of the row's height.
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Box(
                modifier = Modifier.padding(bottom = 10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // With no user, the play control is skipped entirely, but the dots button below is
                // still drawn.
                if (user != null) {
                    // The episode can be listened to if any one of the three flags is true, for
                    // example a free episode for a user with neither premium flag.
                    val isAvailable: Boolean =
                        user.is4booksPremium || booksEpisodes.free || user.isFreemium

                    // Only a positive total counts as having audio. A total of 0 passes hasAudio =
                    // false to CardPlayer.
                    val needResume: Boolean = booksEpisodes.audioProgress.total > 0

                    // The control is drawn at 30 dp when the episode is available and 24 dp when
                    // it is not. Each callback dispatches one PlayerAction to the shared
                    // controller and then reports the path position under the same both-indices
                    // rule as the row click.
                    CardPlayer(
                        data = booksEpisodes,
                        hasAudio = needResume,
                        playerState = state,
                        isCurrentMedia = currentMedia,
                        size = if (isAvailable) 30.dp else 24.dp,
                        onPause = {
                            playerController.dispatch(PlayerAction.Pause)
                            if (moduleIndex != null && bookIndex != null) {
                                onPathClicked(
                                    IndexModuleAndBookPath(
                                        moduleIndex,
                                        bookIndex
                                    )
                                )
                            }
                        },
                        onPlay = {
                            playerController.dispatch(PlayerAction.Play)
                            if (moduleIndex != null && bookIndex != null) {
                                onPathClicked(
                                    IndexModuleAndBookPath(
                                        moduleIndex,
                                        bookIndex
                                    )
                                )
                            }
                        },
                        onLoadMedia = { episode: BooksEpisodes ->
                            playerController.dispatch(
                                PlayerAction.LoadMediaById(
                                    if (episode.isAbstract) {
                                        // This mirrors the currentMedia mapping above, but it uses
                                        // the episode handed back by CardPlayer rather than the
                                        // row's own booksEpisodes.
                                        MediaId.Abstract(episode.id)
                                    } else {
                                        MediaId.Article(episode.id)
                                    }
                                )
                            )
                            if (moduleIndex != null && bookIndex != null) {
                                onPathClicked(
                                    IndexModuleAndBookPath(
                                        moduleIndex,
                                        bookIndex
                                    )
                                )
                            }
                        },
                        canListen = isAvailable
                    )
                }
            }

            // isLight() picks the light or dark dots drawable. clickable is placed before padding,
            // so the 4 dp padding is part of the tap area. Only the episode id is reported.
            Image(
                painter = painterResource(
                    if (isLight()) it.jalbedex.app.common.R.drawable.dots_light_more_horizontal
                    else it.jalbedex.app.common.R.drawable.dots_dark_more_horizontal
                ),
                contentDescription = null,
                modifier = Modifier
                    .clickable { onDotsClicked(booksEpisodes.id, null) }
                    .padding(4.dp),
                contentScale = ContentScale.None
            )
        }
    }
}

@Preview
@Composable
private fun PathAbstractItemPreview() {
    // Both indices are 0 here, so the preview takes the branches that call onPathClicked.
    PathAbstractItem(
        booksEpisodes = BooksEpisodes.mock(),
        user = User.mock(),
        onItemClicked = { },
        onDotsClicked = { _: String, _: String? -> },
        moduleIndex = 0,
        bookIndex = 0,
        onPathClicked = {}
    )
}

@Preview
@Composable
private fun PathAbstractItemLightPreview() {
    // Wraps the same preview in the app theme with darkTheme false. This sets the MaterialTheme
    // colors and the drawable picked by isLight().
    JalbeDexTheme(darkTheme = false) {
        PathAbstractItemPreview()
    }
}

@Preview
@Composable
private fun PathAbstractItemDarkPreview() {
    // The same preview again, with darkTheme true.
    JalbeDexTheme(darkTheme = true) {
        PathAbstractItemPreview()
    }
}
