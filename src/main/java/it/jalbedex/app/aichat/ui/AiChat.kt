/*
 * Builds the AI chat screen in Jetpack Compose. The first AiChat overload collects AiChatViewModel
 * state, sends the startup actions, collects one-off events and turns each UI callback into an
 * AiChatAction. The second overload draws only from AiChatState and callbacks: the message list, a
 * scroll arrow, a copy toast, the input bar, and three full-screen overlays stacked on top. One
 * LazyListState is shared by the list, the auto-scroll effects and the arrow, with remembered
 * isAtBottom and isUserScrolling flags between them. scrollToEnd does both the arrow's downward
 * scroll and the auto-scroll: it scrolls past the last message, then scrolls on by any pixels
 * still hidden.
 */
package it.jalbedex.app.aichat.ui

import android.Manifest
import android.Manifest.permission.RECORD_AUDIO
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.annotation.RequiresApi
import androidx.annotation.RequiresPermission
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus.Granted
import com.google.accompanist.permissions.isGranted
import it.jalbedex.app.aichat.R
import it.jalbedex.app.aichat.data.AiChatAction
import it.jalbedex.app.aichat.data.AiChatState
import it.jalbedex.app.aichat.data.AiChatViewModel
import it.jalbedex.app.aichat.data.localPermissionState
import it.jalbedex.app.aichat.data.TypeMessages
import it.jalbedex.app.common.compose.divider.JalbeDexDivider
import it.jalbedex.app.common.compose.statusbar.StatusBarSpacer
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.extension.noIndicationClickable
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark92
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.aiChat.Chronology
import it.jalbedex.app.entity.cms.remoteConfig.DomainFeedbackTopic
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.entity.feedback.Feedback
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Stateful entry point that binds the view model to the stateless overload below. Every callback
 * becomes a single dispatch, except onDotsClicked, which the caller's lambda handles directly.
 */
@RequiresPermission(Manifest.permission.RECORD_AUDIO)
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun AiChat(viewModel: AiChatViewModel, onDotsClicked: (String, String) -> Unit) {
    // Each new state emission recomposes the screen and every overlay, since all of them read this
    // one AiChatState.
    val state by viewModel.stateFlow.collectAsState()
    val context = LocalContext.current

    // These strings are resolved here because stringResource is composable and cannot be called
    // inside the LaunchedEffect block below, which captures the resolved values instead.
    val welcomeMessage = stringResource(R.string.AI_CHAT_welcome_message)
    val suggestionFirstMessage = stringResource(R.string.AI_CHAT_suggestions_first_message)
    val suggestionSecondMessage = stringResource(R.string.AI_CHAT_suggestions_second_message)
    val suggestionThirdMessage = stringResource(R.string.AI_CHAT_suggestions_third_message)
    val otherMessage = stringResource(R.string.AI_CHAT_other_message)
    val errorMessage = stringResource(R.string.AI_CHAT_error_message)

    // Back only checks showSuggestedAbstract. When that overlay is up, back hides it. In every
    // other case, including when the chronology or feedback overlay is showing, back dispatches
    // Close.
    BackHandler(
        onBack = {
            if (state.showSuggestedAbstract) viewModel.dispatch(AiChatAction.HideSuggested)
            else viewModel.dispatch(AiChatAction.Close)
        }
    )

    // The constant key means this runs once each time the screen enters composition, not on
    // recomposition. ScreenViewed is sent every time, but the localized strings are sent only when
    // typeMessages is empty at that moment, so an existing conversation is not seeded again.
    LaunchedEffect(
        key1 = "aiChat",
        block = {
            viewModel.dispatch(AiChatAction.ScreenViewed)
            if (state.typeMessages.isEmpty()) {
                viewModel.dispatch(
                    AiChatAction.SetLocalizedStrings(
                        welcomeMessage,
                        suggestionFirstMessage,
                        suggestionSecondMessage,
                        suggestionThirdMessage,
                        otherMessage,
                        errorMessage,
                    )
                )
            }
        },
    )

    // Keyed on the view model, so collection restarts only if a different instance is passed in.
    // Each event is handed to handleAiChatEvent with the current Android context.
    LaunchedEffect(
        key1 = viewModel,
        block = {
            viewModel.eventsFlow.unwrapEvent("aiChat")
                .onEach { event ->
                    handleAiChatEvent(
                        context = context,
                        event = event,
                    )
                }
                .collect()
        },
    )

    // The stateless overload never touches the view model, so the previews can drive it with plain
    // lambdas.
    AiChat(
        onClose = { viewModel.dispatch(AiChatAction.Close) },
        onTextChange = { text -> viewModel.dispatch(AiChatAction.TextChange(text = text)) },
        state = state,
        onListeningChanged = { isListening -> viewModel.dispatch(AiChatAction.ListeningChanged(isListening = isListening)) },
        onIconChanged = { isSend -> viewModel.dispatch(AiChatAction.IconChanged(showLottie = isSend)) },
        onErrorChanged = { error -> viewModel.dispatch(AiChatAction.ErrorChanged(text = error)) },
        onOpenAlertSetting = { viewModel.dispatch(AiChatAction.OpenAlertSetting) },
        onSendMessage = { text -> viewModel.dispatch(AiChatAction.SendMessage(text = text)) },
        onAbstractClicked = { abstract -> viewModel.dispatch(AiChatAction.OpenAbstract(id = abstract.id)) },
        onDotsClicked = onDotsClicked,
        onSuggestedClicked = { listSuggested -> viewModel.dispatch(AiChatAction.OnSuggestedClicked(listSuggested)) },
        onHideSuggested = { viewModel.dispatch(AiChatAction.HideSuggested) },
        onShowChronology = { viewModel.dispatch(AiChatAction.ShowChronology) },
        onHideChronology = { viewModel.dispatch(AiChatAction.HideChronology) },
        onItemChronologyClicked = { item -> viewModel.dispatch(AiChatAction.OnItemChronologyClicked(item)) },
        onDeleteChronologyClicked = { viewModel.dispatch(AiChatAction.DeleteChronology) },
        onOpenAbstractById = { idAbstract -> viewModel.dispatch(AiChatAction.OpenAbstract(idAbstract, true)) },
        onDeleteChronologyItem = { id -> viewModel.dispatch(AiChatAction.DeleteChronologyItem(id)) },
        onSendFeedback = { ai, feedback -> viewModel.dispatch(AiChatAction.SendFeedback(ai, feedback)) },
        onTopicClicked = { topic -> viewModel.dispatch(AiChatAction.ToggleFeedbackTopic(topic)) },
        onSendTopics = { viewModel.dispatch(AiChatAction.SendDomainFeedbackTopic) },
        retryTopicsError = { viewModel.dispatch(AiChatAction.GetDomainFeedbackTopic(refresh = true)) },
        onCloseDomainFeedbackTopic = { viewModel.dispatch(AiChatAction.CloseDomainFeedbackTopic) },
        isToastVisible = { isVisible, isAnimationFinished -> viewModel.dispatch(AiChatAction.ToastVisible(isVisible, isAnimationFinished)) },
        onShowToastCopy = { viewModel.dispatch(AiChatAction.ShowToastCopy) },
    )
}

/**
 * Stateless screen: everything drawn comes from state, and every interaction goes out through a
 * callback. The only local state is scroll bookkeeping, the arrow guard and the focus flag.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@OptIn(FlowPreview::class, ExperimentalMaterialApi::class, ExperimentalPermissionsApi::class)
@Composable
internal fun AiChat(
    onClose: () -> Unit = {},
    onTextChange: (TextFieldValue) -> Unit = {},
    state: AiChatState,
    onListeningChanged: (Boolean) -> Unit,
    onIconChanged: (Boolean) -> Unit,
    onErrorChanged: (String?) -> Unit,
    onOpenAlertSetting: () -> Unit,
    onSendMessage: (String) -> Unit,
    onAbstractClicked: (Abstract) -> Unit,
    onDotsClicked: (String, String) -> Unit,
    onSuggestedClicked: (List<Abstract>) -> Unit,
    onHideSuggested: () -> Unit,
    onShowChronology: () -> Unit,
    onHideChronology: () -> Unit,
    onItemChronologyClicked: (Chronology) -> Unit,
    onDeleteChronologyClicked: () -> Unit,
    onOpenAbstractById: (String) -> Unit,
    onDeleteChronologyItem: (String) -> Unit,
    onSendFeedback: (TypeMessages.Ai, Feedback) -> Unit,
    onTopicClicked: (DomainFeedbackTopic) -> Unit,
    onSendTopics: () -> Unit,
    retryTopicsError: () -> Unit,
    onCloseDomainFeedbackTopic: () -> Unit,
    isToastVisible: (Boolean, Boolean) -> Unit,
    onShowToastCopy: () -> Unit,
) {
    // This state is shared by the list, both bottom-detection effects, the auto-scroll effect and
    // the arrow button.
    val lazyListState: LazyListState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // This flag mirrors isScrollInProgress (see the effect further down). The auto-scroll effect
    // reads it so that it does not start while a scroll is already running.
    val isUserScrolling = remember { mutableStateOf(false) }
    // Set by the snapshotFlow effect below. It decides both the arrow's rotation and which way an
    // arrow tap scrolls.
    val isAtBottom = remember { mutableStateOf(false) }
    val itemHeight: Dp = 64.dp
    // 64dp × 2 + 16dp = 144dp. It is passed as heightHorizontalGrid together with rowCount = 2,
    // which gives two 64dp grid rows plus 16dp.
    val bottomOffset: Dp = itemHeight * 2 + 16.dp
    // The full screen width minus 16dp; for example, a 360dp-wide screen gives 344dp for
    // suggestion items.
    val suggestionWidth: Dp = LocalConfiguration.current.screenWidthDp.dp - 16.dp
    // Read from a composition local, so each caller must provide it; the previews supply a granted
    // fake.
    val permissionState = localPermissionState.current
    val isTextFieldFocused = remember { mutableStateOf(false) }
    val focusManager = LocalSoftwareKeyboardController.current

    // Animates between 0° at the bottom and 180° elsewhere, flipping the arrow drawable to match
    // the direction a tap will scroll.
    val angle: Float by animateFloatAsState(
        targetValue = if (isAtBottom.value) 0F else 180F,
    )
    val messages = state.typeMessages
    // Guard against overlapping arrow scrolls; it is true only while an arrow-launched scroll
    // coroutine runs.
    val isArrowFlipped = remember { mutableStateOf(false) }
    // The message count is used as an effect key, so bottom detection restarts with an up-to-date
    // messages capture whenever messages are added or removed.
    val sizeScroll = messages.size

    LaunchedEffect(
        key1 = lazyListState,
        key2 = sizeScroll,
        block = {
            snapshotFlow {
                // snapshotFlow re-runs this block whenever the layout info it reads changes, that
                // is, on every scroll or relayout.
                val lastItem = lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()
                // Pixels by which the last visible item's end goes past the viewport height. For
                // example, with a viewport of 1000, an offset of 900 and a size of 105, the result
                // is 5.
                val offset =
                    (lastItem?.let { it.size + it.offset } ?: 0) - (lazyListState.layoutInfo.viewportEndOffset - lazyListState.layoutInfo.viewportStartOffset)
                // Index 0 of the LazyColumn is the top spacer, so message i is list item i + 1 and
                // the last message is messages.lastIndex + 1. The list counts as at the bottom
                // when that item is visible and ends less than 10 px past the viewport. With no
                // messages, the target index is 0, the spacer itself.
                lastItem != null && lastItem.index == messages.lastIndex + 1 && offset < 10
            }
                .distinctUntilChanged()
                .collect { isBottom -> isAtBottom.value = isBottom }
        },
    )

    // While permission is not granted, a request is launched once on entering composition. Once
    // permission is granted, this effect leaves the composition and is not relaunched.
    if (!permissionState.status.isGranted) {
        LaunchedEffect(
            key1 = Unit,
            block = { permissionState.launchPermissionRequest() },
        )
    }

    // Root layer that holds the list, the arrow and the bottom input column. The overlays are
    // drawn after it and therefore sit above it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colors.background)
            .navigationBarsPadding()
            .noIndicationClickable {
                // Tapping any empty area hides the soft keyboard and clears the local focus flag.
                focusManager?.hide()
                isTextFieldFocused.value = false
            },
    ) {
        StatusBarTransparent()

        Column(modifier = Modifier.fillMaxSize()) {
            StatusBarSpacer()
            // The list icon in the actions slot hides the keyboard before dispatching
            // ShowChronology, so the keyboard is not left open behind the overlay.
            JalbeDexTopAppBar(
                backgroundColor = MaterialTheme.colors.background,
                contentColor = MaterialTheme.colors.backgroundFirst,
                title = stringResource(R.string.AI_CHAT_title),
                textSize = 14.sp,
                fontWeight = FontWeight.Medium,
                onNavigationClicked = { onClose() },
                actions = {
                    Icon(
                        painter = painterResource(R.drawable.list),
                        tint = MaterialTheme.colors.backgroundFirst,
                        contentDescription = null,
                        modifier = Modifier
                            .noIndicationClickable {
                                focusManager?.hide()
                                onShowChronology()
                            }
                            .padding(end = 16.dp),
                    )
                },
            )
            JalbeDexDivider(PaddingValues(0.dp))
            // weight(1f) gives the list all the height left under the top bar. The 66dp bottom
            // padding keeps the last items clear of the input column, which is drawn over the
            // bottom of the root Box.
            LazyColumn(
                state = lazyListState,
                modifier = Modifier
                    .weight(1f)
                    .padding(bottom = 66.dp)
                    .imePadding(),
                content = {
                    item { Spacer(modifier = Modifier.height(16.dp)) }
                    itemsIndexed(
                        items = messages,
                        itemContent = { index, message ->
                            ItemContent(
                                messages = messages,
                                heightHorizontalGrid = bottomOffset,
                                rowCount = 2,
                                state = state,
                                onAbstractClicked = onAbstractClicked,
                                onDotsClicked = onDotsClicked,
                                heightItemGrid = itemHeight,
                                screenWidth = suggestionWidth,
                                onSuggestedClicked = onSuggestedClicked,
                                onLinkClicked = onOpenAbstractById,
                                allMessages = messages,
                                keyboard = focusManager,
                                sendFeedback = onSendFeedback,
                                showToastCopy = onShowToastCopy,
                                onSendMessage = onSendMessage,
                            )(this, index)
                        },
                    )
                },
            )

            // Keyed on messages, so each new list instance is checked. It scrolls only when no
            // scroll is in progress and the last message is an Ai reply whose text isLoading().
            // The scroll runs in the remembered scope, not in the effect's own scope, so a later
            // change to messages restarts this effect without cancelling the scroll already
            // started.
            LaunchedEffect(
                key1 = messages,
                block = {
                    if (!isUserScrolling.value && messages.isNotEmpty() && messages.last() is TypeMessages.Ai) {
                        // The cast is safe because the condition above has just checked that the
                        // last element is TypeMessages.Ai.
                        val shouldDelay = (messages.last() as TypeMessages.Ai).text.isLoading()
                        // messages.size - 1 is the last message index; scrollToEnd adds 1 to skip
                        // the top spacer.
                        if (shouldDelay) scope.launch { scrollToEnd(lazyListState, messages.size - 1) }
                    }
                },
            )

            // isScrollInProgress is also true during programmatic scrolls, such as scrollToEnd and
            // animateScrollToItem. This flag therefore blocks auto-scroll while an arrow or auto
            // scroll is still animating, not only during finger drags. collectLatest keeps only
            // the newest value.
            LaunchedEffect(
                key1 = lazyListState,
                block = {
                    snapshotFlow { lazyListState.isScrollInProgress }
                        .collectLatest { isScrolling -> isUserScrolling.value = isScrolling }
                },
            )
        }

        // The arrow is hidden while the chronology or suggested overlay covers the screen. The
        // 90dp bottom padding places it above the input bar.
        if (!state.showChronology && !state.showSuggestedAbstract) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .navigationBarsPadding()
                    .imePadding()
                    .padding(bottom = 90.dp),
                contentAlignment = Alignment.BottomCenter,
                content = {
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .clip(shape = CircleShape)
                            .border(
                                width = 1.dp,
                                color = MaterialTheme.colors.onSecondary,
                                shape = CircleShape,
                            )
                            .background(
                                color = if (isLight()) Color.White else blackDark92,
                                shape = CircleShape,
                            )
                            .clickable {
                                // Ignored while a previous arrow scroll is still running
                                if (!isArrowFlipped.value) scope.launch {
                                    // The flag is set before scrolling and cleared in finally. If
                                    // the animation is cancelled, for example by a user drag, the
                                    // guard is still released and the arrow keeps working.
                                    isArrowFlipped.value = true
                                    try {
                                        // At the bottom, the arrow scrolls to item 0, the top
                                        // spacer. Otherwise it calls scrollToEnd. If there are no
                                        // messages, lastIndex is -1, so scrollToEnd targets item 0
                                        // as well.
                                        if (isAtBottom.value) lazyListState.animateScrollToItem(index = 0)
                                        else scrollToEnd(lazyListState, state.typeMessages.lastIndex)
                                    } finally {
                                        isArrowFlipped.value = false
                                    }
                                }
                            },
                        contentAlignment = Alignment.Center,
                        content = {
                            Image(
                                painter = painterResource(R.drawable.arrow_top),
                                contentDescription = null,
                                modifier = Modifier.rotate(angle),
                                colorFilter = ColorFilter.tint(MaterialTheme.colors.backgroundFirst),
                            )
                        },
                    )
                },
            )
        }

        // Bottom-aligned column drawn over the list's lower edge. It stacks the copy toast above
        // the input bar, and both move up with the keyboard through imePadding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
                .imePadding(),
        ) {
            // Fades and slides 100 px vertically over 500 ms. The LaunchedEffect inside the
            // content runs each time the content enters composition, that is, when toastVisible
            // turns true, and reports isToastVisible(true, false). The content stays composed
            // until the exit animation ends.
            this@Column.AnimatedVisibility(
                visible = state.toastVisible,
                enter = fadeIn(tween(500)) + slideInVertically(tween(500)) { 100 },
                exit = fadeOut(tween(500)) + slideOutVertically(tween(500)) { 100 },
                content = {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .height(70.dp)
                            .background(color = Color.Transparent),
                        contentAlignment = Alignment.TopCenter,
                        content = {
                            CopyToast(isToastVisible = isToastVisible)
                        },
                    )
                    LaunchedEffect(
                        key1 = Unit,
                        block = { isToastVisible(true, false) },
                    )
                },
            )

            Spacer(Modifier.height(16.dp))

            // Input bar with a minimum height of 54dp. AiChatBottomItem receives the permission
            // state together with the alert-setting callback, so any permission handling for that
            // bar happens inside it rather than here.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 54.dp),
                contentAlignment = Alignment.TopStart,
                content = {
                    AiChatBottomItem(
                        state = state,
                        onTextChanged = onTextChange,
                        onListeningChanged = onListeningChanged,
                        onIconChanged = onIconChanged,
                        onErrorChanged = onErrorChanged,
                        permissionState = permissionState,
                        openAlertSetting = onOpenAlertSetting,
                        onSendMessage = onSendMessage,
                    )
                },
            )
        }
    }

    // Full-screen overlays declared after the root Box draw on top of it, in order. Feedback is
    // drawn last, so it covers the others if several are visible. This overlay and chronology
    // slide in horizontally by their full width over 400 ms.
    AnimatedVisibility(
        visible = state.showSuggestedAbstract,
        modifier = Modifier.fillMaxSize(),
        enter = slideInHorizontally(tween(400)) { it },
        exit = slideOutHorizontally(tween(400)) { it },
        content = {
            AiChatSuggested(
                onAbstractClicked = onAbstractClicked,
                onDotsClicked = onDotsClicked,
                onHideSuggested = onHideSuggested,
                abstractSuggestedList = state.listSuggested,
                user = state.user.currentOrPrevious(),
            )
        },
    )

    // Chronology overlay. Its delete and item callbacks only dispatch actions; any change to the
    // history comes back through state.
    AnimatedVisibility(
        visible = state.showChronology,
        modifier = Modifier.fillMaxSize(),
        enter = slideInHorizontally(tween(400)) { it },
        exit = slideOutHorizontally(tween(400)) { it },
        content = {
            AiChatChronology(
                state = state,
                onHideChronology = onHideChronology,
                onItemChronologyClicked = onItemChronologyClicked,
                onDeleteChronologyClicked = onDeleteChronologyClicked,
                onDeleteChronologyItem = onDeleteChronologyItem,
            )
        },
    )

    // Feedback overlay. It slides up from below by its full height rather than sideways, unlike
    // the other two overlays.
    AnimatedVisibility(
        visible = state.showFeedback,
        modifier = Modifier.fillMaxSize(),
        enter = slideInVertically(tween(400)) { it },
        exit = slideOutVertically(tween(400)) { it },
        content = {
            AiChatFeedbackList(
                state = state,
                onTopicClicked = onTopicClicked,
                onSendTopics = onSendTopics,
                retryTopicsError = retryTopicsError,
                onClose = onCloseDomainFeedbackTopic,
            )
        },
    )
}

/**
 * The preview carries a TIRAMISU API requirement and renders with an empty AiChatState, so the
 * list shows only its top spacer and the screen's empty layout.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@OptIn(ExperimentalPermissionsApi::class)
@Preview
@Composable
private fun AiChatPreview() {
    // The preview supplies a PermissionState that is already Granted. localPermissionState then
    // resolves, and the permission request effect is never launched.
    CompositionLocalProvider(
        localPermissionState provides object : PermissionState {
            override val permission = RECORD_AUDIO
            override val status = Granted
            override fun launchPermissionRequest() = Unit
        },
    ) {
        AiChat(
            onClose = {},
            onTextChange = {},
            state = AiChatState(),
            onListeningChanged = {},
            onIconChanged = {},
            onErrorChanged = {},
            onOpenAlertSetting = {},
            onSendMessage = {},
            onAbstractClicked = {},
            onDotsClicked = { _, _ -> },
            onSuggestedClicked = {},
            onHideSuggested = {},
            onShowChronology = {},
            onHideChronology = {},
            onItemChronologyClicked = {},
            onDeleteChronologyClicked = {},
            onOpenAbstractById = {},
            onDeleteChronologyItem = {},
            onSendFeedback = { _, _ -> },
            onTopicClicked = {},
            onSendTopics = {},
            retryTopicsError = {},
            onCloseDomainFeedbackTopic = {},
            isToastVisible = { _, _ -> },
            onShowToastCopy = {},
        )
    }
}

/**
 * Same fake granted permission and empty state as the light preview, rendered with
 * UI_MODE_NIGHT_YES so the dark color branches are shown.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@OptIn(ExperimentalPermissionsApi::class)
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AiChatDarkPreview() {
    CompositionLocalProvider(
        localPermissionState provides object : PermissionState {
            override val permission = RECORD_AUDIO
            override val status = Granted
            override fun launchPermissionRequest() = Unit
        },
    ) {
        AiChat(
            onClose = {},
            onTextChange = {},
            state = AiChatState(),
            onListeningChanged = {},
            onIconChanged = {},
            onErrorChanged = {},
            onOpenAlertSetting = {},
            onSendMessage = {},
            onAbstractClicked = {},
            onDotsClicked = { _, _ -> },
            onSuggestedClicked = {},
            onHideSuggested = {},
            onShowChronology = {},
            onHideChronology = {},
            onItemChronologyClicked = {},
            onDeleteChronologyClicked = {},
            onOpenAbstractById = {},
            onDeleteChronologyItem = {},
            onSendFeedback = { _, _ -> },
            onTopicClicked = {},
            onSendTopics = {},
            retryTopicsError = {},
            onCloseDomainFeedbackTopic = {},
            isToastVisible = { _, _ -> },
            onShowToastCopy = {},
        )
    }
}

/**
 * Two-step scroll to the last message. First it animates the last message to the viewport top.
 * Then, if that item is taller than the space left, it scrolls on by the overflow, so a long or
 * still-growing reply ends up bottom-aligned.
 */
internal suspend fun scrollToEnd(
    scrollState: LazyListState,
    lastIndex: Int,
) {
    // lastIndex + 1 is used because item 0 of the LazyColumn is the top spacer, so the message at
    // lastIndex is list item lastIndex + 1.
    scrollState.animateScrollToItem(index = lastIndex + 1)
    // Waits until the list has laid out the newly added items
    snapshotFlow { scrollState.layoutInfo.totalItemsCount }
        .map { totalItems -> totalItems > lastIndex + 1 }
        .distinctUntilChanged()
        .firstOrNull { true }
    // This is read after the scroll and the wait, so it reflects the layout at the new position.
    val lastItem = scrollState.layoutInfo.visibleItemsInfo.lastOrNull()
    // How far the last visible item's bottom lies below the viewport. For example, with a viewport
    // of 1000, offset 0 and size 1300, delta is 300. If there is no visible item, delta is minus
    // the viewport height.
    val delta =
        (lastItem?.size ?: 0) + (lastItem?.offset ?: 0) - (scrollState.layoutInfo.viewportEndOffset - scrollState.layoutInfo.viewportStartOffset)
    // Only a positive overflow scrolls further. An item that already ends inside the viewport
    // gives a delta of zero or less and is left where it is.
    if (delta > 0) scrollState.animateScrollBy(delta.toFloat())
}
