/*
 * Renders one AI reply in the chat list as a Compose layout, and what it shows depends on the
 * LazyData state of the message text. A loaded reply shows the icon and HTML body, then, when the
 * message has an id, a row of dislike, like and copy buttons. After that come a horizontal grid of
 * linked abstracts, a button that hands the unlinked abstracts to the caller, and a closing
 * divider. A reply that is still loading shows the icon with a localized typing line instead. All
 * user actions are passed up through the callback parameters, so feedback, navigation and toasts
 * are handled by the caller, and this code keeps no state of its own beyond the remembered grid
 * scroll.
 */
package it.jalbedex.app.aichat.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat

import it.jalbedex.app.aichat.R
import it.jalbedex.app.aichat.data.AiChatState
import it.jalbedex.app.aichat.data.TypeMessages
import it.jalbedex.app.common.compose.abstracts.AbstractAiItem
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.compose.divider.JalbeDexDivider
import it.jalbedex.app.common.compose.html.HtmlText
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.BlackDark88
import it.jalbedex.app.common.theme.BlackDark92
import it.jalbedex.app.common.theme.PrimaryBlack
import it.jalbedex.app.common.theme.SecondaryVioletLight
import it.jalbedex.app.common.theme.SecondaryYellow
import it.jalbedex.app.common.theme.SecondaryYellowLight
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.feedback.Feedback

/**
 * Branches on item.text but draws the body from the separate text parameter. The number passed as
 * columns sets the number of grid rows. A true topSpacing adds 60dp of bottom padding to whichever
 * branch is drawn.
 */
@Composable
fun AiMessageItem(
    item: TypeMessages.Ai,
    text: LazyData<String>,
    gridHeight: Dp,
    columns: Int,
    state: AiChatState,
    onAbstractClicked: (it: Abstract) -> Unit,
    onDotsClicked: (abstractId: String, authorName: String) -> Unit,
    heightItemGrid: Dp,
    screenWidth: Dp,
    onSuggestedClicked: (abstractUnlinkedList: List<Abstract>) -> Unit,
    onLinkClicked: (String) -> Unit,
    topSpacing: Boolean,
    keyboardController: SoftwareKeyboardController?,
    sendFeedback: (TypeMessages.Ai, Feedback) -> Unit,
    showToastCopy: () -> Unit,
) {
    // The clipboard manager is read here, at composition, because CompositionLocals cannot be read
    // inside the click lambda where the copy happens.
    val manager = LocalClipboardManager.current

    // Only the Data and Loading states draw anything. Any other state falls to the empty branch,
    // so only the trailing 16dp spacer is emitted.
    when (item.text) {
        is LazyData.Data -> {
            // Lays out the body, the feedback row and the abstract sections top to bottom. When
            // topSpacing is set, the 60dp bottom padding applies to the whole column.
            Column(
                modifier = Modifier.padding(bottom = if (topSpacing) 60.dp else 0.dp),
                verticalArrangement = Arrangement.Top
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colors.background),
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.four_books_roud_icon),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 16.dp),
                    )
                    Spacer(
                        modifier = Modifier.width(8.dp)
                    )
                    // The displayed string comes from text.currentOrPrevious(), and orEmpty turns
                    // a null result into an empty string rather than skipping the HtmlText.
                    HtmlText(
                        modifier = Modifier
                            .padding(end = 16.dp),
                        text = text.currentOrPrevious().orEmpty(),
                        color = MaterialTheme.colors.backgroundFirst,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 22.sp
                    )
                }

                // The feedback and copy row is shown only when the message has a non-empty id; a
                // null or empty id hides all three buttons.
                if (!item.messageId.isNullOrEmpty()) {
                    Spacer(Modifier.height(16.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The yellow fill marks Dislike as the current feedback. Otherwise the
                        // circle uses the light or dark neutral fill that the copy button also
                        // uses.
                        Box(
                            modifier =
                            Modifier
                                .size(32.dp)
                                .clip(CircleShape)
                                .background(
                                    if (item.feedback == Feedback.Dislike) {
                                        SecondaryYellow
                                    } else {
                                        if (isLight()) SecondaryYellowLight else BlackDark88
                                    }, CircleShape
                                )
                                .clickable {
                                    // Tapping toggles the feedback. If the message is already
                                    // Dislike, it sends Empty to clear it; if it is Like or Empty,
                                    // it sends Dislike, which replaces a Like. For example, Like
                                    // then tap here gives Dislike, and tapping again gives Empty.
                                    val newFeedback = if (item.feedback == Feedback.Dislike) {
                                        Feedback.Empty
                                    } else {
                                        Feedback.Dislike
                                    }

                                    // Only the callback is invoked, and item.feedback is not
                                    // changed here, so the highlight changes only when the caller
                                    // supplies an updated item.
                                    sendFeedback(item, newFeedback)
                                },
                            contentAlignment = Alignment.Center,
                        ) {
                            // In light theme the icon is always tinted backgroundFirst. In dark
                            // theme it turns PrimaryBlack when selected, to contrast with the
                            // yellow fill, and White otherwise, to contrast with BlackDark88.
                            val tintColor = if (isLight()) {
                                ColorFilter
                                    .tint(
                                        MaterialTheme.colors.backgroundFirst
                                    )
                            } else {
                                ColorFilter
                                    .tint(
                                        if (item.feedback == Feedback.Dislike) {
                                            PrimaryBlack
                                        } else {
                                            Color.White
                                        }
                                    )
                            }
                            Image(
                                painter = painterResource(id = R.drawable.dislike_off),
                                contentDescription = "Dislike",
                                modifier = Modifier.size(18.dp),
                                colorFilter = tintColor,
                            )
                        }
                        Spacer(Modifier.width(16.dp))
                        // This mirrors the dislike button with the roles swapped: the yellow fill
                        // and the toggle key on Feedback.Like. The two buttons therefore set one
                        // shared feedback value, and at most one of them is highlighted.
                        Box(
                            modifier =
                            Modifier
                                .size(32.dp)
                                .clip(CircleShape)
                                .background(
                                    if (item.feedback == Feedback.Like) {
                                        SecondaryYellow
                                    } else {
                                        if (isLight()) SecondaryYellowLight else BlackDark88
                                    }, CircleShape
                                )
                                .clickable {
                                    // Tapping Like while it is already Like sends Empty; from
                                    // Dislike or Empty it sends Like.
                                    val newFeedback = if (item.feedback == Feedback.Like) {
                                        Feedback.Empty
                                    } else {
                                        Feedback.Like
                                    }

                                    sendFeedback(item, newFeedback)
                                },
                            contentAlignment = Alignment.Center,
                        ) {
                            val tintColor = if (isLight()) {
                                ColorFilter
                                    .tint(
                                        MaterialTheme.colors.backgroundFirst
                                    )
                            } else {
                                ColorFilter
                                    .tint(
                                        if (item.feedback == Feedback.Like) {
                                            PrimaryBlack
                                        } else {
                                            Color.White
                                        }
                                    )
                            }
                            Image(
                                painter = painterResource(id = R.drawable.like_off),
                                contentDescription = "Like",
                                modifier = Modifier.size(18.dp),
                                colorFilter = tintColor,
                            )
                        }
                        Spacer(Modifier.width(16.dp))
                        // The copy button has no selected state, so its fill depends only on the
                        // theme.
                        Box(
                            modifier =
                            Modifier
                                .size(32.dp)
                                .clip(CircleShape)
                                .background(
                                    if (isLight()) SecondaryYellowLight else BlackDark88,
                                    CircleShape
                                )
                                .clickable {
                                    // The copied text is read from item.text, not from the text
                                    // parameter. It is cast back to String and parsed with
                                    // HtmlCompat in legacy mode, and toString drops the spans, so
                                    // the clipboard receives plain text without tags, with
                                    // entities such as &amp; decoded.
                                    val copy = AnnotatedString(
                                        text = HtmlCompat.fromHtml(
                                            (item.text as LazyData.Data<*>).value as String,
                                            HtmlCompat.FROM_HTML_MODE_LEGACY
                                        ).toString(),
                                    )
                                    // The text is placed in the clipboard first and then read
                                    // back. The toast callback runs only after setText has
                                    // returned.
                                    manager.setText(copy)
                                    val content = manager.getText().toString()
                                    showToastCopy()
                                },
                            contentAlignment = Alignment.Center,
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.copy),
                                contentDescription = "Copy",
                                modifier = Modifier.size(18.dp),
                                colorFilter = ColorFilter.tint(MaterialTheme.colors.backgroundFirst)
                            )
                        }
                    }
                    Spacer(Modifier.height(16.dp))
                }

                // Both abstract lists may be null or empty, and each section below checks for that
                // on its own.
                val abstractLinkedList = item.abstractLinkedList
                val abstractUnlinkedList = item.abstractUnlinkedList

                // The linked abstracts get a divider and a scrollable grid only when at least one
                // exists.
                if (!abstractLinkedList.isNullOrEmpty()) {
                    Spacer(Modifier.height(16.dp))
                    JalbeDexDivider(
                        values = PaddingValues(horizontal = 16.dp),
                    )
                    Spacer(Modifier.height(16.dp))
                    // The grid state is remembered per composition of this item, so the horizontal
                    // scroll position holds across recompositions of the same message.
                    val gridState1 = rememberLazyGridState()
                    // The grid has a fixed height of gridHeight, and items fill the given number
                    // of rows before flowing into new columns to the right, which scroll
                    // horizontally. Rows are 8dp apart and columns have no gap.
                    LazyHorizontalGrid(
                        rows = GridCells.Fixed(columns),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(gridHeight),
                        state = gridState1,
                        contentPadding = PaddingValues(end = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(0.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        content = {
                            itemsIndexed<Abstract>(
                                items = abstractLinkedList,
                            ) { _, item ->
                                AbstractAiItem(
                                    abstract = item,
                                    user = state.user.dataOrNull(),
                                    onClick = onAbstractClicked,
                                    onDotsClicked = onDotsClicked,
                                    heightItemGrid = heightItemGrid,
                                    widthItemGrid =
                                    if (abstractLinkedList.size > 2) screenWidth - 24.dp else screenWidth,
                                )
                            }
                        }
                    )
                }
                // The button appears only when there are unlinked abstracts. Its click passes that
                // same list to onSuggestedClicked.
                if (!abstractUnlinkedList.isNullOrEmpty()) {
                    Spacer(Modifier.height(16.dp))
                    JalbeDexButton(
                        text = stringResource(R.string.AI_CHAT_other_suggested_books),
                        backgroundBrush = Brush.color(MaterialTheme.colors.backgroundFirst),
                        textColor = MaterialTheme.colors.primaryVariant,
                        borderColor = if (isLight()) SecondaryVioletLight else BlackDark92,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 14.dp),
                        minHeight = 48.dp,
                        fontSize = 16.sp,
                        icon = R.drawable.books_ai,
                        shape = RoundedCornerShape(8.dp),
                        onClick = {
                            keyboardController?.hide()
                            onSuggestedClicked.invoke(
                                abstractUnlinkedList
                            )
                        },
                    )
                }
                // The closing divider with 24dp above it is drawn if either list has items, so a
                // reply with no abstracts at all ends without a divider.
                if (!abstractUnlinkedList.isNullOrEmpty()
                    || !abstractLinkedList.isNullOrEmpty()
                ) {
                    Spacer(Modifier.height(24.dp))
                    JalbeDexDivider(
                        values = PaddingValues(horizontal = 16.dp),
                    )
                }
            }
        }

        is LazyData.Loading -> {
            // The loading row repeats the loaded layout's icon, spacing and padding, including the
            // topSpacing padding, so the reply keeps its place on screen when it changes state.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = if (topSpacing) 60.dp else 0.dp)
                    .background(MaterialTheme.colors.background),
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(id = R.drawable.four_books_roud_icon),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 16.dp),
                )
                Spacer(
                    modifier = Modifier.width(8.dp),
                )
                // HtmlText is used for the localized typing string so the placeholder renders in
                // the same style as the finished reply.
                HtmlText(
                    modifier = Modifier
                        .padding(end = 16.dp),
                    text = stringResource(R.string.AI_CHAT_typing_message),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 22.sp,
                )
            }
        }
        else -> {}
    }
    // This spacer sits outside the when, so every state gets 16dp of space below it, even the
    // states that draw nothing else.
    Spacer(Modifier.height(16.dp))
}
