/*
 * Renders a full-screen sheet that lists suggested abstracts beneath a top bar with a close icon.
 * The caller supplies the list, the user and three callbacks, and the composable keeps no state of
 * its own beyond the list's scroll position. Each row hands its click and menu actions straight to
 * those callbacks. The last row is followed by an end-of-page marker instead of a spacer.
 */
package it.jalbedex.app.aichat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.aichat.R
import it.jalbedex.app.common.compose.divider.JalbeDexDivider
import it.jalbedex.app.common.compose.list.ItemList
import it.jalbedex.app.common.compose.page.PageCompletedItem
import it.jalbedex.app.common.compose.statusbar.StatusBarSpacer
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.compose.topappbar.IconType
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract

/**
 * A null abstractSuggestedList shows only the header and divider, and a null user is passed to
 * each row as it is.
 */
@Composable
fun AiChatSuggested(
    onAbstractClicked: (Abstract) -> Unit,
    onDotsClicked: (String, String) -> Unit,
    onHideSuggested: () -> Unit,
    abstractSuggestedList: List<Abstract>?,
    user: User?,
) {

    // Remembered so the scroll offset survives recomposition while the list is shown.
    val state = rememberLazyListState()
    StatusBarTransparent()
    // Navigation bar and IME padding keep the content clear of the system bars and the on-screen
    // keyboard.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .navigationBarsPadding()
            .imePadding()
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            StatusBarSpacer()
            // The close icon only calls onHideSuggested, so hiding the screen is left to the
            // caller.
            JalbeDexTopAppBar(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(id = R.string.AI_CHAT_suggested_books_title),
                textSize = 14.sp,
                fontWeight = FontWeight.Medium,
                type = IconType.Close,
                backgroundColor = MaterialTheme.colors.background,
                onNavigationClicked = { onHideSuggested() }
            )
            JalbeDexDivider(PaddingValues(horizontal = 0.dp))
            Spacer(modifier = Modifier.padding(bottom = 16.dp))
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = state
            ) {
                abstractSuggestedList?.let {
                    itemsIndexed(it) { index, abstract ->
                        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                            // The menu type goes through orEmpty, so onDotsClicked never receives
                            // null for it.
                            ItemList(
                                item = abstract,
                                user = user,
                                onItemClicked = onAbstractClicked,
                                values = PaddingValues(bottom = 16.dp),
                                onDotsClicked = { id, type -> onDotsClicked(id, type.orEmpty()) },
                            )
                            JalbeDexDivider(PaddingValues(horizontal = 0.dp))
                            // With three items lastIndex is 2, so only index 2 gets
                            // PageCompletedItem, while indices 0 and 1 get a 16 dp spacer. An
                            // empty list produces no rows and so no marker.
                            if (index == it.lastIndex) {
                                PageCompletedItem(modifier = Modifier.fillMaxWidth())
                            } else {
                                Spacer(modifier = Modifier.padding(bottom = 16.dp))
                            }
                        }
                    }
                }
            }
        }
    }
}
