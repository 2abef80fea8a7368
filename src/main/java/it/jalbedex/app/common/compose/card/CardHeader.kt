/*
 * Draws the top part of a content card in Compose. A loader image for the current theme sits under
 * an optional cover and a dark gradient, with a centered audio control, an overlay for completed
 * progress, status banners and a dots menu on top, and a tinted curve at the bottom. CardHeader
 * stacks these pieces in a Box, where later children draw over earlier ones. CardPlayer picks its
 * icon from the player state, from whether the card's item is the current media, and from listen
 * permission, and sends taps to pause, play or load. Banners stacks three badges that each decide
 * on their own whether to draw. LibraryAddRemove reads raw motion events to spot a tap and then
 * runs the scale pulse in libraryScaleAnimation.
 */
package it.jalbedex.app.common.compose.card

import android.graphics.Point
import android.view.MotionEvent
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.extension.jalbeDexPainter
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.blackDark92
import it.jalbedex.app.common.theme.blackLoading
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.common.theme.secondaryRed
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.common.theme.secondaryYellow
import it.jalbedex.app.data.utils.isStaging
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.entity.content.EPublishState
import it.jalbedex.app.entity.progress.CurrentProgress
import it.jalbedex.app.player.controller.PlayerState
import kotlin.math.roundToInt
import androidx.compose.ui.unit.times
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.animation.core.AnimationVector1D
import it.jalbedex.app.common.list.itemId

/**
 * Generic over T because data is only handed back to the callbacks and to itemId and is never read
 * here. The height is 0.68 times cardWidth, not the measured width, so the default 200.dp gives
 * 136.dp. Inside the Box the drawing order is loader, cover, gradient, player, completed overlay,
 * banners and dots, each layer over the last.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <T> CardHeader(
    data: T,
    currentProgress: CurrentProgress?,
    playerState: PlayerState,
    coverUrl: String?,
    free: Boolean?,
    publishState: EPublishState,
    isCurrentMedia: Boolean,
    isComing: Boolean,
    hasAudio: Boolean,
    cardWidth: Dp = 200.dp,
    onClick: (T) -> Unit = {},
    onPlay: () -> Unit = {},
    onPause: () -> Unit = {},
    onLoadMedia: (T) -> Unit = {},
    isPromotedCard: Boolean = false,
    canListen: Boolean,
    onDotsClicked: (String, Boolean) -> Unit
) {

    // A tap that no child claims calls onClick with data. The width fills the parent while the
    // height depends only on cardWidth, so the two are set independently.
    Card(
        onClick = { onClick(data) },
        modifier = Modifier
            .fillMaxWidth()
            .height(0.68f * cardWidth),
        shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        border = BorderStroke(0.dp, Color.Transparent),
        elevation = 0.dp,
    ) {

        // Every layer fills this Box, so the order of the children below is also their stacking
        // order.
        Box(
            Modifier
                .fillMaxSize()
        ) {

            /** LOADER BACKGROUND **/
            Image(
                painter = painterResource(
                    id = if (isLight()) {
                        // The loader is always drawn first, so it shows wherever no cover covers
                        // it, including when coverUrl is null.
                        R.drawable.background_loader
                    } else {
                        R.drawable.background_loader_dark
                    }
                ),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            /** COVER **/
            coverUrl?.let {
                // The cover and gradient appear only for a non-null coverUrl. An empty string
                // still takes this branch, as the previews do.
                Image(
                    painter = jalbeDexPainter(it),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )

                // The gradient runs from black at 0x4D alpha at the top to fully transparent,
                // which darkens only the upper edge where the banners and dots are drawn.
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    Color(0x4D000000),
                                    Color(0x00000000)
                                )
                            )
                        )
                )
            }

            /** Player **/
            if (!isPromotedCard)
                // Promoted cards get no audio control. Elsewhere the control is fixed at 32.dp and
                // centered by CardPlayer itself.
                CardPlayer(
                    data = data,
                    hasAudio = hasAudio,
                    playerState = playerState,
                    size = 32.dp,
                    onPause = onPause,
                    onPlay = onPlay,
                    onLoadMedia = onLoadMedia,
                    isCurrentMedia = isCurrentMedia,
                    canListen = canListen
                )


            /** Completed **/
            currentProgress?.let { pr ->

                val completed = pr.completed

                // Drawn only when progress exists. Flipping completed expands or shrinks the
                // overlay from the center over 500 ms. If currentProgress turns null, the whole
                // block leaves composition with no exit animation.
                AnimatedVisibility(
                    visible = completed,
                    modifier = Modifier.align(Alignment.Center),
                    enter = expandIn(
                        animationSpec = tween(500),
                        expandFrom = Alignment.Center
                    ),
                    exit = shrinkOut(
                        animationSpec = tween(500),
                        shrinkTowards = Alignment.Center
                    )
                ) {
                    // The overlay has its own clickable, so a tap on it reaches onClick(data) just
                    // like a tap on the card.
                    Box(modifier = Modifier
                        .clickable {
                            onClick(data)
                        }
                        .background(secondaryVioletLight),
                        contentAlignment = Alignment.Center) {
                        Image(
                            painter = painterResource(id = R.drawable.repeat_small),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(horizontal = 4.dp, vertical = 9.dp)
                        )
                    }
                }
            }

            /** BANNERS **/
            if (!isPromotedCard)
                // Promoted cards show no badges at all, whatever free, publishState or isComing
                // say.
                Banners(free, publishState, isComing)

            /** 3 dots **/
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
                // ContentScale.None draws the dots icon at its intrinsic size in the top-end
                // corner, plus the 4.dp padding as touch area.
                Image(
                    painter = painterResource(id = R.drawable.dots_light_more),
                    contentDescription = null, modifier = Modifier
                        .clickable(
                            onClick = {
                                // The second argument tells whether the card shows progress. For a
                                // data type without an id, such as the String used in previews,
                                // the tap does nothing.
                                itemId(data)?.let { onDotsClicked(it.first, currentProgress != null) }
                            }
                        )
                        .align(Alignment.TopEnd)
                        .padding(4.dp), contentScale = ContentScale.None
                )
            }
        }

        /** LoaderCurve **/
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.BottomCenter
        ) {
            // The second child of the Card, drawn after the first Box. FillBounds stretches the
            // curve across the full width whatever its aspect.
            Image(
                painter = painterResource(id = R.drawable.round_list),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(
                    color = if (currentProgress != null && currentProgress.completed) {
                        // In light theme this is the same secondaryVioletLight as the overlay
                        // background; in dark theme it is blackDark92.
                        if (isLight()) secondaryVioletLight else blackDark92
                    } else {
                        MaterialTheme.colors.surface
                    }
                )
            )
        }
    }
}

/**
 * A placeholder that uses the same 0.68 height formula as CardHeader, so it fits the same slot
 * while loading. Its content is empty on purpose and only its background shows.
 */
@Composable
fun CardHeaderShimmer(
    cardWidth: Dp
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(0.68f * cardWidth),
        backgroundColor = if (isLight()) secondaryVioletLight.copy(alpha = 0.4f) else blackLoading
    ) {
    }
}

/**
 * Declared on BoxScope so the icon and spinner can align to the center of the caller's Box. With
 * hasAudio false nothing is drawn.
 */
@Composable
fun <T> BoxScope.CardPlayer(
    data: T,
    hasAudio: Boolean,
    playerState: PlayerState,
    isCurrentMedia: Boolean,
    size: Dp,
    onPause: () -> Unit,
    onPlay: () -> Unit,
    onLoadMedia: (T) -> Unit,
    isVioletLight: Boolean = false,
    canListen: Boolean = true
) {
    if (hasAudio) {
        // Loading wins only for the current media. Next comes playing and current, then the play
        // icon for everything else. isVioletLight switches to themed blue icons, and there
        // canListen false swaps any of them for a lock. Without isVioletLight, the loading and
        // pause icons are fixed, and only the play icon turns into book_locked when canListen is
        // false.
        val playPauseIcon = if (isCurrentMedia && playerState.media.isLoading()) {
            if (isVioletLight) {
                if (canListen) {
                    if (isLight()) R.drawable.card_loading_blue else R.drawable.card_loading_blue_dark
                } else if (isLight()) R.drawable.lock_light else R.drawable.lock_dark
            } else {
                R.drawable.card_loading
            }
        } else {
            if (playerState.isPlaying && isCurrentMedia) {
                if (isVioletLight) {
                    if (canListen) {
                        if (isLight()) R.drawable.card_pause_blue else R.drawable.card_pause_blue_dark
                    } else if (isLight()) R.drawable.lock_light else R.drawable.lock_dark
                } else {
                    R.drawable.card_pause
                }
            } else {
                if (isVioletLight) {
                    if (canListen) {
                        if (isLight()) R.drawable.card_play_blue else R.drawable.card_play_blue_dark
                    } else if (isLight()) R.drawable.lock_light else R.drawable.lock_dark
                } else {
                    if (canListen) {
                        R.drawable.card_play
                    } else
                        R.drawable.book_locked
                }
            }
        }
        // The chosen icon is centered at the requested size and is the only tap target of the
        // control.
        Image(
            painter = painterResource(id = playPauseIcon),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .size(size)
                .clickable {
                    // Taps are ignored while the current media loads. Otherwise, the current item
                    // playing calls onPause, the current item paused calls onPlay, and any other
                    // item calls onLoadMedia(data). For example, tapping a card that is not
                    // current always loads, even while another media plays.
                    if (!isCurrentMedia || !playerState.media.isLoading()) {
                        if (isCurrentMedia && playerState.isPlaying) {
                            onPause()
                        } else if (isCurrentMedia)
                            onPlay()
                        else
                            onLoadMedia(data)
                    }
                }
        )
        // The white spinner is drawn at the same size over the loading icon, under the same
        // condition that chose that icon.
        if (isCurrentMedia && playerState.media.isLoading()) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center).size(size),
                color = Color.White
            )
        }
    }
}

/**
 * The badges stack at the top start with a 5.dp inset. Each child may draw nothing, so the column
 * can be empty.
 */
@Composable
fun Banners(
    free: Boolean?,
    publishState: EPublishState,
    isComing: Boolean
) {
    Column(
        modifier = Modifier.padding(start = 5.dp, top = 5.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FreeBanner(free = free)
        DraftBanner(publishState = publishState)
        // IsComing needs PUBLISHED, a state for which DraftBanner draws nothing, so a draft badge
        // and a coming badge never appear together.
        IsComing(isComing, publishState)
    }
}

/** FREE BANNER **/
@Composable
fun FreeBanner(
    free: Boolean?,
    fontSize: TextUnit = 12.sp,
    height: Dp = 25.dp,
    padding: Dp = 12.dp,
    backgroundColor: Color = secondaryYellow,
    @StringRes tagId: Int? = null
) {
    // A null free counts as not free.
    val isFree = free ?: false

    // The badge appears only when the item is free and isStaging() returns true. In any other case
    // nothing is drawn.
    if (isFree && isStaging()) {
        Box(
            modifier = Modifier
                .height(height)
                .clip(RoundedCornerShape(16.dp))
                .background(
                    backgroundColor
                )
                .padding(start = padding, end = padding),
            contentAlignment = Alignment.Center
        ) {
            // A caller's tagId replaces the default free label. Size, color and padding can all be
            // overridden as well.
            Text4Books(
                text = stringResource(id = tagId ?: R.string.COMMON_free),
                color = primaryBlack,
                fontSize = fontSize,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

@Composable
fun DraftBanner(
    publishState: EPublishState,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(16.dp)
) {
    // Only READY_FOR_LIVE (yellow, 9.sp dark text) and DRAFT (red, 12.sp white text) draw a badge.
    // PUBLISHED and every other state draw nothing.
    when (publishState) {
        EPublishState.PUBLISHED -> {

        }
        EPublishState.READY_FOR_LIVE -> {
            // The caller's modifier is chained after clip, background and padding, so it applies
            // inside the padded pill rather than around it.
            Box(
                modifier = Modifier
                    .height(height = 25.dp)
                    .clip(shape)
                    .background(
                        color = secondaryYellow
                    )
                    .padding(
                        start = 12.dp,
                        end = 12.dp
                    )
                    .then(modifier),
                contentAlignment = Alignment.Center
            ) {
                Text4Books(
                    text = stringResource(id = R.string.COMMON_ready_to_live),
                    color = primaryBlack,
                    fontWeight = FontWeight.Bold,
                    fontSize = 9.sp,
                    fontFamily = archivio,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        EPublishState.DRAFT -> {
            Box(
                modifier = Modifier
                    .height(height = 25.dp)
                    .clip(shape)
                    .background(
                        color = secondaryRed
                    )
                    .padding(
                        start = 12.dp,
                        end = 12.dp
                    )
                    .then(modifier),
                contentAlignment = Alignment.Center
            ) {
                Text4Books(
                    text = stringResource(id = R.string.COMMON_draft),
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    fontSize = 12.sp,
                    fontFamily = archivio,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        else -> Unit
    }
}

@Composable
fun IsComing(isComing: Boolean, publishState: EPublishState) {

    // Both conditions are needed: an unpublished item never shows the coming badge, even when
    // isComing is true.
    if (publishState == EPublishState.PUBLISHED && isComing) {
        Box(
            modifier = Modifier
                .height(25.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(
                    secondaryYellow
                )
                .padding(start = 12.dp, end = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            Text4Books(
                text = stringResource(id = R.string.COMMON_coming),
                color = primaryBlack,
                fontWeight = FontWeight.Bold,
                fontSize = 9.sp,
                fontFamily = archivio,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/** Circle Library Add Remove **/
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun <T> LibraryAddRemove(
    data: T,
    library: Boolean?,
    onLibraryClicked: (T, Point) -> Unit,
    modifier: Modifier = Modifier,
    color: Color = Color.White
) {
    // The Animatable is remembered, so the scale survives recomposition and keeps isRunning across
    // frames.
    val libraryScale = remember { Animatable(1f) }
    val coroutineScope = rememberCoroutineScope()

    // These are plain locals, not remembered state. The pointer lambda captures them, and each
    // recomposition starts them again at null.
    var xDown: Float? = null
    var yDown: Float? = null

    var xUp: Float? = null
    var yUp: Float? = null

    // A null library draws nothing. true shows library_on and false shows library_off, both tinted
    // with color.
    library?.let {

        // The caller's modifier comes after the 30.dp size and before the padding. The padding
        // leaves the start side uncovered.
        Box(
            modifier = Modifier
                .size(30.dp)
                .then(modifier)
                .padding(top = 5.dp, end = 5.dp, bottom = 5.dp)
        ) {
            Image(
                painter = painterResource(
                    id = if (it) R.drawable.library_on else R.drawable.library_off
                ),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .scale(libraryScale.value)
                    .pointerInteropFilter { event ->

                        if (event.action == MotionEvent.ACTION_DOWN) {
                            // Only the down position is stored here. The check below compares it
                            // with the last stored up position.
                            xDown = event.x
                            yDown = event.y
                        }

                        // The up position is stored only on ACTION_UP, so moves in between do not
                        // change either pair.
                        if (event.action == MotionEvent.ACTION_UP) {
                            xUp = event.x
                            yUp = event.y
                        }

                        // counts as a tap only when down and up are within 10px of each other
                        if (xDown != null && xUp != null && yDown != null && yUp != null
                            && (xUp!! - 10f..xUp!! + 10f).contains(xDown!!)
                            && (yUp!! - 10f..yUp!! + 10f).contains(yDown!!)
                            && !libraryScale.isRunning
                        ) {
                            // For example, a down at (100, 50) and an up at (106, 58) fall within
                            // ±10 on both axes and count. An up at (115, 50) does not. The Point
                            // sent is the event's raw screen position rounded to whole pixels.
                            // While the pulse runs, isRunning blocks further taps.
                            onLibraryClicked(
                                data,
                                Point(
                                    event.rawX.roundToInt(),
                                    event.rawY.roundToInt()
                                )
                            )
                            // The pulse runs in the composition's coroutine scope through
                            // launchSafe, so the callback has already fired before the icon starts
                            // to grow.
                            coroutineScope.launchSafe { libraryScaleAnimation(libraryScale) }
                        }
                        // Returning true claims every event, so touches on the icon do not reach
                        // enclosing clickables such as the card.
                        true
                    },
                colorFilter = ColorFilter.tint(color)
            )
        }
    }
}

/**
 * The defaults give a free, published card that is not coming. The 200.dp box matches CardHeader's
 * default cardWidth, so the computed height fits the width.
 */
@Preview
@Composable
internal fun CardHeaderPreview(
    free: Boolean = true,
    publishState: EPublishState = EPublishState.PUBLISHED,
    isComing: Boolean = false,
) {
    Box(modifier = Modifier.width(200.dp)) {
        // The empty coverUrl still enters the cover branch, and the mock progress and player state
        // drive the overlay and the audio control.
        CardHeader(
            data = "",
            currentProgress = CurrentProgress.mock(),
            playerState = PlayerState.mock(),
            coverUrl = "",
            free = free,
            publishState = publishState,
            isCurrentMedia = true,
            isComing = isComing,
            hasAudio = true,
            canListen = true,
            onDotsClicked = { _, _ -> }
        )
    }
}

@Preview
@Composable
private fun CardHeaderStatesPreview() {
    // A fixed light theme, so isLight() picks the light drawables for every card in the column.
    JalbeDexTheme(darkTheme = false) {
        Column(
            modifier = Modifier
                .background(MaterialTheme.colors.background)
                .padding(5.dp)
        ) {
            // A free card, a draft and a coming one, one under the other.
            CardHeaderPreview()
            // free is set to false so the draft card shows only the red DRAFT badge.
            CardHeaderPreview(free = false, publishState = EPublishState.DRAFT)
            // This keeps free at its default of true, so where isStaging() is true the free and
            // coming badges stack.
            CardHeaderPreview(isComing = true)
        }
    }
}

@Preview
@Composable
private fun CardHeaderLightPreview() {
    JalbeDexTheme(darkTheme = false) {
        // The same arguments as the dark preview, so the two differ only by theme and the
        // resources isLight() picks.
        CardHeader(
            data = "",
            currentProgress = CurrentProgress.mock(),
            playerState = PlayerState.mock(),
            coverUrl = "",
            free = true,
            publishState = EPublishState.PUBLISHED,
            isCurrentMedia = true,
            isComing = false,
            hasAudio = true,
            canListen = true,
            onDotsClicked = { _, _ -> }
        )
    }
}

@Preview
@Composable
private fun CardHeaderDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        // Dark theme switches the loader to background_loader_dark and the completed curve tint to
        // blackDark92.
        CardHeader(
            data = "",
            currentProgress = CurrentProgress.mock(),
            playerState = PlayerState.mock(),
            coverUrl = "",
            free = true,
            publishState = EPublishState.PUBLISHED,
            isCurrentMedia = true,
            isComing = false,
            hasAudio = true,
            canListen = true,
            onDotsClicked = { _, _ -> }
        )
    }
}

/**
 * One pulse of the library icon: it grows to 1.4x in 750 ms and shrinks back in 750 ms.
 */
private suspend fun libraryScaleAnimation(scale: Animatable<Float, AnimationVector1D>) {
    // Each animateTo suspends until it ends, so the shrink starts only after the grow, giving 1500
    // ms in all while either step is running.
    scale.animateTo(1.4f, animationSpec = tween(750))
    scale.animateTo(1f, animationSpec = tween(750))
}
