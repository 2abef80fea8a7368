/*
 * Renders a full-screen chat history panel from AiChatState.listChronology, a LazyData value, and
 * reports every user action through callbacks. A Box stacks a Column (status bar spacer, top bar,
 * divider, lazy list) under a bottom-aligned delete-all button drawn after it, so the button sits
 * on top. The list body is picked by the LazyData variant, while the rows and the button's
 * visibility both read the list obtained from currentOrPrevious(). Back navigation hides the
 * panel, tapping a row passes its Chronology, each row's delete passes a string, and the bottom
 * button asks to delete everything.
 */
package it.jalbedex.app.aichat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.aichat.R
import it.jalbedex.app.aichat.data.AiChatState
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.compose.divider.JalbeDexDivider
import it.jalbedex.app.common.compose.error.ErrorItem
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.common.compose.statusbar.StatusBarSpacer
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.compose.topappbar.IconType
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.primary
import it.jalbedex.app.entity.aiChat.Chronology
import it.jalbedex.app.entity.datatype.LazyData

@Composable
fun AiChatChronology(
    state: AiChatState,
    onHideChronology: () -> Unit,
    onItemChronologyClicked: (Chronology) -> Unit,
    onDeleteChronologyClicked: () -> Unit,
    onDeleteChronologyItem: (String) -> Unit,
) {
    val listState = rememberLazyListState()
    // Read once and shared by the Data branch and the button check, so the button's visibility
    // follows this list rather than which LazyData variant is active.
    val listChronology = state.listChronology.currentOrPrevious()
    StatusBarTransparent()

    // navigationBarsPadding and imePadding keep both the list and the bottom-aligned button above
    // the system navigation bar and the keyboard.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .navigationBarsPadding()
            .imePadding(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            StatusBarSpacer()
            JalbeDexTopAppBar(
                modifier = Modifier
                    .fillMaxWidth(),
                title = stringResource(id = R.string.COMMON_ai_chat_history_title),
                textSize = 14.sp,
                fontWeight = FontWeight.Medium,
                type = IconType.Back,
                backgroundColor = MaterialTheme.colors.background,
                onNavigationClicked = onHideChronology
            )
            JalbeDexDivider(PaddingValues(horizontal = 0.dp))
            // The 80.dp bottom padding leaves room for the overlaid button: its 48.dp minimum
            // height plus 16.dp of vertical padding above and below gives 48 + 16 + 16 = 80, so
            // the last row is not hidden behind it.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 80.dp),
                state = listState
            ) {

                // Branches on the LazyData variant itself, while the Data branch renders the local
                // list taken from currentOrPrevious().
                when (state.listChronology) {
                    is LazyData.Data -> {
                        // A Data result with a null or empty list renders only this 24.dp spacer,
                        // and with the trailing spacer below the list shows 48.dp of blank space.
                        if (listChronology.isNullOrEmpty()) {
                            item { Spacer(modifier = Modifier.height(24.dp)) }
                        } else {
                            // Keying rows by item.id keeps each row's identity across list
                            // updates, so ids must be unique; LazyColumn rejects duplicate keys at
                            // runtime.
                            itemsIndexed(
                                items = listChronology,
                                key = { _, item -> item.id }
                            ) { _, item ->
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable {
                                            // A tap anywhere on the row passes the whole
                                            // Chronology up, while ChronologyItem gets the per-row
                                            // delete callback, which takes a String.
                                            onItemChronologyClicked.invoke(item)
                                        },
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    ChronologyItem(
                                        chatItem = item,
                                        onDeleteChronologyItem = onDeleteChronologyItem
                                    )
                                }
                            }

                        }
                    }

                    // No rows are added here, so only the trailing spacer is shown.
                    LazyData.Empty -> {
                        // Do nothing
                    }

                    is LazyData.Loading -> {
                        // Loading shows a single full-width row of fixed 56.dp height in place of
                        // the list.
                        item { Loading(modifier = Modifier.fillMaxWidth().height(56.dp)) }
                    }

                    is LazyData.Error -> {
                        // Error shows one error row and no retry action.
                        item { ErrorItem(modifier = Modifier.fillMaxWidth()) }
                    }
                }

                // Emitted after every branch, so the list always ends with 24.dp of space.
                item {
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }

        // The delete-all button is drawn only when the list is non-null and has at least one
        // entry.
        if (!listChronology.isNullOrEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp)
                    .align(Alignment.BottomCenter),
                contentAlignment = Alignment.TopStart
            ) {
                // Styled as an outlined pill: the fill matches the screen background, with a 1.dp
                // primary-coloured border and 24.dp corner radius.
                JalbeDexButton(
                    text = stringResource(R.string.AI_CHAT_history_delete_title),
                    onClick = onDeleteChronologyClicked,
                    backgroundBrush = Brush.color(MaterialTheme.colors.background),
                    shape = RoundedCornerShape(24.dp),
                    textColor = MaterialTheme.colors.backgroundFirst,
                    borderColor = primary,
                    borderStroke = 1.dp,
                    minHeight = 48.dp,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
