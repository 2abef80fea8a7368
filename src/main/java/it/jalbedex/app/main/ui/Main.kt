/*
 * Builds the app's main screen in Jetpack Compose: bottom-tab navigation with overlaid AI-chat,
 * resume and freemium controls, a library icon that flies to the library tab, loading and error
 * layers, and modal pop-ups. The public Main collects MainViewModel and player state and starts
 * effects for view-model events, deep links and freemium timer actions. It turns each user
 * callback into a MainAction or PlayerAction. The private Main decides whether to host the content
 * in a quote bottom sheet, and MainContent lays out tabs, overlays and pop-ups from the state it
 * receives. NavigationHost maps each tab route to its destination and passes the callbacks down.
 */
package it.jalbedex.app.main.ui

import android.Manifest
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.insets.ui.Scaffold
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import it.jalbedex.app.common.base.BaseActivity
import it.jalbedex.app.common.compose.animation.Fade
import it.jalbedex.app.common.compose.error.Error
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.extension.findActivity
import it.jalbedex.app.common.theme.blackDark
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.cms.freemium.FreemiumTimerManager
import it.jalbedex.app.domain.usecase.download.DownloadManager
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.entity.abstracts.series.AbstractSeries
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaArg
import it.jalbedex.app.entity.media.currentProgress
import it.jalbedex.app.entity.media.mediaId
import it.jalbedex.app.entity.section.SectionType
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.main.R
import it.jalbedex.app.main.data.MainAction
import it.jalbedex.app.main.data.MainScreen
import it.jalbedex.app.main.data.MainState
import it.jalbedex.app.main.data.MainViewModel
import it.jalbedex.app.main.data.PopUp
import it.jalbedex.app.player.controller.PlayerAction
import it.jalbedex.app.player.controller.PlayerControllerProvider
import it.jalbedex.app.player.controller.PlayerState
import it.jalbedex.app.quote.data.QuoteViewModel
import it.jalbedex.app.quote.ui.Quote
import it.jalbedex.app.rate.data.RateUsViewModel
import it.jalbedex.app.rate.ui.RateUs
import it.jalbedex.app.subscriptionexpired.data.SubscriptionExpiredViewModel
import it.jalbedex.app.subscriptionexpired.ui.SubscriptionExpired
import it.jalbedex.push.data.PushViewModel
import it.jalbedex.push.ui.Push
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.collect

/**
 * Stateful entry point: it owns state collection and all dispatching, so the private overloads
 * below are driven only by the values and lambdas passed in.
 */
@Composable
fun Main(
    viewModel: MainViewModel,
    onDotsClicked: (String, String?) -> Unit,
    downloadManager: DownloadManager,
    freemiumTimerManager: FreemiumTimerManager,
    onDotsTheUpdateClicked: (TheUpdate) -> Unit,
) {

    val context = LocalContext.current

    // Recomposes whenever the view model emits a new MainState, and every layout decision below
    // reads from this snapshot.
    val state by viewModel.stateFlow.collectAsState()
    // Created here, outside the pop-up branch in the private Main, so the same controller object
    // is handed to whichever branch is composed.
    val controller = rememberNavController()

    val playerController = PlayerControllerProvider.current

    val playerState by playerController.stateFlow.collectAsState()

    // While any pop-up is open, back closes it through the view model instead of leaving the
    // screen. With no pop-up the handler is disabled and back is handled further up.
    BackHandler(enabled = state.currentPopUp != null) {
        viewModel.dispatch(MainAction.ClosePopUp)
    }

    LaunchedEffect(viewModel) {

        // Runs each time this effect starts, that is when the view model instance changes or Main
        // enters composition, and before events are collected.
        viewModel.dispatch(MainAction.ScreenViewed)

        // The collect call suspends until the flow ends or the effect is cancelled, so events are
        // handled only while Main is composed.
        viewModel.eventsFlow.unwrapEvent("main").onEach { event ->
            handleMainEvent(context, viewModel, event)
        }.collect()
    }

    // Keyed on a constant, so this runs when Main enters composition and not on later state
    // changes. The deep link is read only when the hosting activity is a BaseActivity, otherwise
    // it is null.
    LaunchedEffect("main") {
        val link = (context.findActivity() as? BaseActivity)?.deepLink
        // A deep link initialises the screen only when state.lastPopUp is null. When a link is
        // present and a pop-up is recorded, neither branch dispatches anything.
        if (state.lastPopUp == null && link != null)
            viewModel.dispatch(MainAction.InitializeMain(link))
        // Without a deep link the view model checks the last pop-up instead. For example, a null
        // link gives only CheckLastPopUp, while a link with a null lastPopUp gives only
        // InitializeMain.
        if (link == null)
            viewModel.dispatch(MainAction.CheckLastPopUp)
    }

    // Separate effect with its own constant key, so freemium timer actions are collected for as
    // long as Main is composed, independently of the view-model events above.
    LaunchedEffect("freemium") {
        freemiumTimerManager.actions.unwrapEvent("freemium").onEach {
            handleFreemiumTimerAction(viewModel, it)
        }.collect()
    }

    // Each user callback maps to one MainAction, except play, pause and loadMedia, which go
    // straight to the player controller. Both retry and onResumeCurrentMedia dispatch
    // ResumeCurrentMedia, and loadMedia always passes true as the second LoadMedia argument.
    // isPermissionDeniedOnce is called during composition, so the flag reflects the moment Main
    // last recomposed.
    Main(
        state = state,
        playerState = playerState,
        controller = controller,
        onHorizontalListClicked = { horizontalList, pair ->
            viewModel.dispatch(MainAction.OpenHorizontalList(horizontalList, pair))
        },
        onAbstractClicked = { abstractId -> viewModel.dispatch(MainAction.OpenAbstract(abstractId)) },
        onArticleClicked = { articleId -> viewModel.dispatch(MainAction.OpenArticle(articleId)) },
        listen = { mediaArg: MediaArg ->
            viewModel.dispatch(MainAction.Listen(mediaArg))
        },
        read = { mediaArg: MediaArg ->
            viewModel.dispatch(MainAction.Read(mediaArg = mediaArg))
        },
        subscriptions = { viewModel.dispatch(MainAction.Subscriptions) },

        onAbstractSeriesClicked = { abstractSeries ->
            viewModel.dispatch(MainAction.OpenSeries(abstractSeries.id))
        },
        retry = { viewModel.dispatch(MainAction.ResumeCurrentMedia) },

        closePopUp = { viewModel.dispatch(MainAction.ClosePopUp) },
        quoteClosed = { viewModel.dispatch(MainAction.QuoteClosed) },

        play = { playerController.dispatch(PlayerAction.Play) },
        pause = { playerController.dispatch(PlayerAction.Pause) },
        loadMedia = { playerController.dispatch(PlayerAction.LoadMedia(it, true)) },
        onResumeCurrentMedia = { viewModel.dispatch(MainAction.ResumeCurrentMedia) },
        onFreemiumButtonClicked = { viewModel.dispatch(MainAction.OpenFreemiumOffer) },
        openAiChat = { viewModel.dispatch(MainAction.OpenAiChat) },
        endPremiumContent = { viewModel.dispatch(MainAction.EndPremiumContent) },
        permissionDeniedOnce = { viewModel.dispatch(MainAction.PermissionDeniedOnce) },
        permissionDeniedOnceFlag = viewModel.isPermissionDeniedOnce(),
        onDotsClicked = onDotsClicked,
        downloadManager = downloadManager,
        onDotsTheUpdateClicked = onDotsTheUpdateClicked,
        carIsConnected = playerController.carConnected
    )
}

/**
 * Chooses what surrounds MainContent: with a quote pop-up pending it is hosted inside a modal
 * bottom sheet, otherwise it is composed on its own.
 */
@Composable
@OptIn(ExperimentalMaterialApi::class)
private fun Main(
    state: MainState,
    playerState: PlayerState,
    controller: NavController,
    onHorizontalListClicked: (HorizontalList, Pair<String, SectionType>?) -> Unit = { _, _ -> },
    onAbstractClicked: (String) -> Unit = {},
    onArticleClicked: (String) -> Unit = {},
    listen: (mediaArg: MediaArg) -> Unit = {},
    read: (mediaArg: MediaArg) -> Unit = {},
    subscriptions: () -> Unit = {},
    onAbstractSeriesClicked: (AbstractSeries) -> Unit = {},
    retry: () -> Unit = {},
    closePopUp: () -> Unit = {},
    quoteClosed: () -> Unit = {},
    play: () -> Unit,
    pause: () -> Unit,
    loadMedia: (Media) -> Unit,
    onResumeCurrentMedia: () -> Unit,
    onFreemiumButtonClicked: () -> Unit,
    openAiChat: () -> Unit,
    endPremiumContent: () -> Unit,
    permissionDeniedOnce: () -> Unit,
    permissionDeniedOnceFlag: Boolean = false,
    onDotsClicked: (String, String?) -> Unit,
    downloadManager: DownloadManager,
    onDotsTheUpdateClicked: (TheUpdate) -> Unit,
    carIsConnected: Boolean,
) {

    // Remembered above the branch, so it survives switching between the two layouts. It starts
    // Expanded and skips the half-expanded step, so the sheet appears fully open as soon as the
    // quote branch is composed.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
        skipHalfExpanded = true
    )

    // A quote is shown only until quoteClosed turns true. For example, currentPopUp = Quote with
    // quoteClosed = false shows the sheet, while the same pop-up after QuoteClosed is dispatched
    // falls back to the plain branch.
    val showPopUp = state.currentPopUp is PopUp.Quote && state.quoteClosed.not()

    if (showPopUp) {

        val roundedShape = RoundedCornerShape(24.dp)

        // The scrim is 80% opaque, using primaryBlack in the light theme and blackDark otherwise.
        val colorBackground = if (isLight()) primaryBlack.copy(alpha = 0.8f)
        else blackDark.copy(alpha = 0.8f)

        // The quote view model comes from hiltViewModel inside the sheet content. Closing the
        // quote dispatches QuoteClosed rather than ClosePopUp, so currentPopUp itself is left
        // unchanged.
        ModalBottomSheetLayout(
            sheetContent = {
                val viewModel: QuoteViewModel = hiltViewModel()
                Quote(
                    onBack = { quoteClosed() },
                    viewModel = viewModel,
                    bottomSheetScaffoldState = bottomSheetState
                )
            },
            sheetShape = roundedShape,
            sheetState = bottomSheetState,
            scrimColor = colorBackground
        ) {
            // The main content stays composed and visible behind the sheet and its scrim while the
            // quote is shown.
            MainContent(
                state = state,
                playerState = playerState,
                controller = controller,
                onHorizontalListClicked = onHorizontalListClicked,
                onAbstractClicked = onAbstractClicked,
                onArticleClicked = onArticleClicked,
                listen = listen,
                read = read,
                subscriptions = subscriptions,
                onAbstractSeriesClicked = onAbstractSeriesClicked,
                retry = retry,
                closePopUp = closePopUp,
                play = play,
                pause = pause,
                loadMedia = loadMedia,
                onResumeCurrentMedia = onResumeCurrentMedia,
                onFreemiumButtonClicked = onFreemiumButtonClicked,
                openAiChat = openAiChat,
                endPremiumContent = endPremiumContent,
                permissionDeniedOnce = permissionDeniedOnce,
                permissionDeniedOnceFlag = permissionDeniedOnceFlag,
                onDotsClicked = onDotsClicked,
                downloadManager = downloadManager,
                onDotsTheUpdateClicked = onDotsTheUpdateClicked,
                carIsConnected = carIsConnected
            )
        }

    } else {
        // This call sits at a different place in the composition than the one inside the sheet.
        // Switching branch therefore recreates everything MainContent remembers, including the
        // library-icon animatables and its coroutine scope.
        MainContent(
            state = state,
            playerState = playerState,
            controller = controller,
            onHorizontalListClicked = onHorizontalListClicked,
            onAbstractClicked = onAbstractClicked,
            onArticleClicked = onArticleClicked,
            listen = listen,
            read = read,
            subscriptions = subscriptions,
            onAbstractSeriesClicked = onAbstractSeriesClicked,
            retry = retry,
            closePopUp = closePopUp,
            play = play,
            pause = pause,
            loadMedia = loadMedia,
            onResumeCurrentMedia = onResumeCurrentMedia,
            onFreemiumButtonClicked = onFreemiumButtonClicked,
            openAiChat = openAiChat,
            endPremiumContent = endPremiumContent,
            permissionDeniedOnce = permissionDeniedOnce,
            permissionDeniedOnceFlag = permissionDeniedOnceFlag,
            onDotsClicked = onDotsClicked,
            downloadManager = downloadManager,
            onDotsTheUpdateClicked = onDotsTheUpdateClicked,
            carIsConnected = carIsConnected
        )
    }
}

/**
 * Lays out the main screen from the given state. Everything is stacked in one Box, so later
 * children draw on top: tabs and navigation host, bottom overlays, the flying library icon,
 * loading and error layers, then the full-screen pop-ups.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun MainContent(
    state: MainState,
    playerState: PlayerState,
    controller: NavController,
    onHorizontalListClicked: (HorizontalList, Pair<String, SectionType>?) -> Unit = { _, _ -> },
    onAbstractClicked: (String) -> Unit = {},
    onArticleClicked: (String) -> Unit = {},
    listen: (mediaArg: MediaArg) -> Unit = {},
    read: (mediaArg: MediaArg) -> Unit = {},
    subscriptions: () -> Unit = {},
    onAbstractSeriesClicked: (AbstractSeries) -> Unit = {},
    retry: () -> Unit = {},
    closePopUp: () -> Unit = {},
    play: () -> Unit,
    pause: () -> Unit,
    loadMedia: (Media) -> Unit,
    onResumeCurrentMedia: () -> Unit,
    onFreemiumButtonClicked: () -> Unit,
    openAiChat: () -> Unit,
    endPremiumContent: () -> Unit,
    permissionDeniedOnce: () -> Unit,
    permissionDeniedOnceFlag: Boolean = false,
    onDotsClicked: (String, String?) -> Unit,
    downloadManager: DownloadManager,
    onDotsTheUpdateClicked: (TheUpdate) -> Unit,
    carIsConnected: Boolean,
) {

    // X and Y of the flying icon in pixels, converted to dp when drawn. Both start at 0 and are
    // moved only by onPointChanged.
    val animationXImage = remember { Animatable(0f) }
    val animationYImage = remember { Animatable(0f) }
    // Alpha starts at 0, so the icon is invisible until the first point is reported.
    val animationAlphaImage = remember { Animatable(0f) }
    // Target of the flight, updated by BottomBar whenever the library tab is positioned. It is
    // read when a flight starts, so each flight uses the position known at that moment.
    val libraryPoint = remember { mutableStateOf(Offset(0f, 0f)) }

    // Scope tied to this composition; leaving it cancels any running icon animation.
    val coroutineScope = rememberCoroutineScope()

    // All four paddings come from the navigation-bar insets only; the status bar does not
    // contribute to paddingTop.
    val paddingBottomNavigationBar =
        WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

    val paddingTop =
        WindowInsets.navigationBars.asPaddingValues().calculateTopPadding()

    // Start and end are computed for LayoutDirection.Ltr explicitly, so they are the left and
    // right insets whatever the current layout direction.
    val paddingStart =
        WindowInsets.navigationBars.asPaddingValues()
            .calculateStartPadding(layoutDirection = LayoutDirection.Ltr)

    val paddingEnd =
        WindowInsets.navigationBars.asPaddingValues().calculateEndPadding(LayoutDirection.Ltr)

    // Applied only while no pop-up is open; once one opens, this call leaves the composition.
    if (state.currentPopUp == null) {
        StatusBarTransparent(false)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // Until the content language is known, only the empty outer Box is shown, since the tab
        // list depends on the language.
        if (state.contentLanguage != null) {
            // Italian content gets five tabs with Extra in third place, and any other language
            // gets four without it. The Extra route is still registered in NavigationHost in both
            // cases.
            val tabs = when (state.contentLanguage) {
                ContentLanguage.IT -> {
                    listOf(
                        MainScreen.HomeScreen.Discover,
                        MainScreen.HomeScreen.Library,
                        MainScreen.HomeScreen.Extra,
                        MainScreen.HomeScreen.TheUpdate,
                        MainScreen.HomeScreen.Statistics
                    )
                }

                else -> {
                    listOf(
                        MainScreen.HomeScreen.Discover,
                        MainScreen.HomeScreen.Library,
                        MainScreen.HomeScreen.TheUpdate,
                        MainScreen.HomeScreen.Statistics
                    )
                }
            }

            // Bottom padding adds 30dp to the navigation-bar inset; for example, a 48dp bar gives
            // 78dp.
            val paddingValues = PaddingValues(
                start = paddingStart,
                top = paddingTop,
                end = paddingEnd,
                bottom = paddingBottomNavigationBar + 30.dp
            )

            // Nullable: the completed flag of the current media's progress, or null when there is
            // no media or no progress.
            val isCompleteOrNullCurrentMedia = state.currentMedia?.currentProgress?.completed
            // True only when the player is playing and its current or previous media has the same
            // id as state.currentMedia.
            val deviceReadOrPlayCurrentMedia =
                state.currentMedia?.mediaId == playerState.media.currentOrPrevious()?.mediaId &&
                    playerState.isPlaying

            // The resume bar needs a current media, and is hidden only when that media is marked
            // completed and is not the one playing. For example, completed = true while playing
            // shows the bar, completed = true while paused hides it, and missing progress (null)
            // shows it.
            val isVisibleBarResume =
                state.currentMedia != null && (deviceReadOrPlayCurrentMedia || isCompleteOrNullCurrentMedia != true)

            // Non-null while a freemium countdown applies. It decides both whether FreemiumBar is
            // shown and whether ResumeBar takes the full width.
            val timeMissingFreemium = state.timeMissingFreemium.currentOrPrevious()

            Box(Modifier.fillMaxSize()) {
                // Besides the tabs, BottomBar reports the library tab's position, which becomes
                // the target of the flying icon.
                Scaffold(
                    bottomBar = {
                        BottomBar(
                            screens = tabs,
                            navController = controller,
                            contentPadding = paddingValues,
                            onLibraryPositioned = { libraryOffset ->
                                libraryPoint.value = libraryOffset
                            }
                        )
                    }
                ) {
                    // Scaffold's inner padding keeps the navigation host and the overlays above
                    // the bottom bar.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(it)
                    ) {

                        Column(
                            modifier = Modifier.fillMaxSize()
                        ) {
                            // Weighted to fill the column. The start destination comes from state,
                            // and only the Extra screen is given onPointChanged to launch the icon
                            // animation.
                            NavigationHost(
                                screen = state.startDestination,
                                controller = controller,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f),
                                onHorizontalListClicked = onHorizontalListClicked,
                                onAbstractClicked = onAbstractClicked,
                                onArticleClicked = onArticleClicked,
                                listen = listen,
                                read = read,
                                subscriptions = subscriptions,
                                onAbstractSeriesClicked = onAbstractSeriesClicked,
                                onPointChanged = { point ->
                                    coroutineScope.launchSafe {
                                        // Start the library icon at the clicked point, then move it
                                        // towards the library tab while fading it out
                                        animationXImage.snapTo(point.x.toFloat())
                                        animationYImage.snapTo(point.y.toFloat())
                                        // Snapping alpha to 1 makes the icon visible at once.
                                        // snapTo also stops any flight still running on that
                                        // animatable, so a new point restarts the flight from
                                        // there.
                                        animationAlphaImage.snapTo(1f)
                                        // X and Y animate in child coroutines, so both movements
                                        // run at the same time as the fade below.
                                        coroutineScope.launchSafe {
                                            animationXImage.animateTo(libraryPoint.value.x)
                                        }
                                        coroutineScope.launchSafe {
                                            animationYImage.animateTo(libraryPoint.value.y)
                                        }
                                        // The fade runs in the outer coroutine alongside the two
                                        // movements. No animation spec is given, so all three use
                                        // Animatable's default.
                                        animationAlphaImage.animateTo(0f)
                                    }
                                },
                                onDotsClicked = onDotsClicked,
                                downloadManager = downloadManager,
                                onDotsTheUpdateClicked = onDotsTheUpdateClicked
                            )
                        }

                        // Overlay aligned to the bottom of the padded content and drawn over the
                        // navigation host.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.Transparent)
                                .align(Alignment.BottomCenter)
                        ) {

                            // Shown only when the user is known and isAiPremium is true; a null
                            // user hides the button.
                            if (state.user?.isAiPremium == true)
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(18.dp)
                                ) {
                                    // The button sits at the end of a full-width row padded by
                                    // 18dp, and its icon has an empty content description.
                                    FloatingActionButton(
                                        onClick = openAiChat,
                                        modifier = Modifier
                                            .size(48.dp)
                                            .align(Alignment.CenterEnd),
                                        backgroundColor = MaterialTheme.colors.primary,
                                        contentColor = Color.White
                                    ) {
                                        Icon(
                                            painter = painterResource(id = R.drawable.ic_ai),
                                            contentDescription = "",
                                        )
                                    }
                                }

                            Row(modifier = Modifier.fillMaxWidth()) {
                                // ResumeBar takes the full width only when no freemium timer is
                                // shown; otherwise an 8dp spacer separates it from FreemiumBar.
                                if (isVisibleBarResume) {
                                    ResumeBar(
                                        media = state.currentMedia,
                                        playerState = playerState,
                                        onClick = onResumeCurrentMedia,
                                        play = play,
                                        pause = pause,
                                        loadMedia = loadMedia,
                                        carIsConnected = carIsConnected,
                                        fullWidth = timeMissingFreemium == null
                                    )

                                    Spacer(modifier = Modifier.width(8.dp))
                                }

                                if (timeMissingFreemium != null)
                                    // isFreemium is false only when the Play Store offer data is
                                    // loaded as false, and true when it is true or unavailable.
                                    // The timer is shown only while the resume bar is hidden.
                                    FreemiumBar(
                                        onFreemiumButtonClicked = onFreemiumButtonClicked,
                                        remainingMillis = timeMissingFreemium,
                                        endPremiumContent = endPremiumContent,
                                        isFreemium = state.hasOfferPlayStore.dataOrNull() != false,
                                        showTimer = isVisibleBarResume.not()
                                    )
                            }
                        }
                    }
                }
            }

            // Library icon moved and faded by the library animatables
            val libraryIconX = with(LocalDensity.current) { animationXImage.value.toDp() } - 10.dp
            // Converting px to dp and subtracting 10dp places the 30dp icon's top-left corner 10dp
            // above and left of the animated point.
            val libraryIconY = with(LocalDensity.current) { animationYImage.value.toDp() } - 10.dp

            // Drawn after the content Box, so the icon flies over the tabs and the overlays.
            Image(
                painter = painterResource(id = R.drawable.library_on),
                contentDescription = null,
                modifier = Modifier
                    .size(30.dp)
                    .offset(x = libraryIconX, y = libraryIconY)
                    .alpha(animationAlphaImage.value),
                colorFilter = ColorFilter.tint(MaterialTheme.colors.primary)
            )

            // Loading and Error both cover the whole screen and follow state.resume. Error's retry
            // dispatches ResumeCurrentMedia through the public Main.
            Loading(
                modifier = Modifier.fillMaxSize(),
                visible = state.resume.isLoading()
            )

            (state.resume as? LazyData.Error)?.let { resumeError ->
                Error(
                    modifier = Modifier.fillMaxSize(),
                    error = resumeError.error,
                    onRetryClicked = retry
                )
            }

            // Notification permission is handled only on API 33 (Android 13) and above; below that
            // the Push pop-up is never composed here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                // Whatever the user answers, the permission result closes the current pop-up.
                val permissionState = rememberPermissionState(
                    Manifest.permission.POST_NOTIFICATIONS
                ) { closePopUp() }

                // The push pop-up is shown only when no notification rationale is pending
                if (permissionState.status.shouldShowRationale && permissionDeniedOnceFlag.not()) {
                    // Called during composition, so it repeats on every recomposition while a
                    // rationale is pending and the flag passed in is still false. Once the flag is
                    // true the else branch runs, and the Push pop-up can show even with a
                    // rationale pending.
                    permissionDeniedOnce()
                } else {
                    // Like the pop-ups below, it is wrapped in Fade, gets its view model from
                    // hiltViewModel and closes through closePopUp.
                    Fade(visible = state.currentPopUp is PopUp.Push) {
                        val viewModel: PushViewModel = hiltViewModel()
                        Push(
                            viewModel = viewModel,
                            onBack = closePopUp
                        )
                    }
                }
            }

            Fade(visible = state.currentPopUp is PopUp.RateUs) {
                val viewModel: RateUsViewModel = hiltViewModel()
                RateUs(
                    viewModel = viewModel,
                    onBack = closePopUp
                )
            }

            // The safe cast supplies the expiry date; when currentPopUp is anything else, the let
            // block draws nothing.
            Fade(visible = state.currentPopUp is PopUp.SubscriptionExpired) {
                (state.currentPopUp as? PopUp.SubscriptionExpired)?.let {
                    val viewModel: SubscriptionExpiredViewModel = hiltViewModel()
                    SubscriptionExpired(
                        viewModel = viewModel,
                        onBack = closePopUp,
                        date = it.date
                    )
                }
            }
        }
    }
}

/**
 * Builds the navigation graph for the bottom tabs. It starts at the route of the given screen and
 * forwards the callbacks to each destination.
 */
@Composable
private fun NavigationHost(
    screen: MainScreen,
    controller: NavController,
    modifier: Modifier = Modifier,
    onHorizontalListClicked: (HorizontalList, Pair<String, SectionType>?) -> Unit = { _, _ -> },
    onAbstractClicked: (String) -> Unit = {},
    onArticleClicked: (String) -> Unit = {},
    listen: (mediaArg: MediaArg) -> Unit,
    read: (mediaArg: MediaArg) -> Unit,
    subscriptions: () -> Unit,
    onAbstractSeriesClicked: (AbstractSeries) -> Unit = {},
    onPointChanged: (android.graphics.Point) -> Unit = {},
    onDotsClicked: (String, String?) -> Unit,
    downloadManager: DownloadManager,
    onDotsTheUpdateClicked: (TheUpdate) -> Unit,
) {

    // The cast succeeds for the controller made by rememberNavController in Main. A NavController
    // that is not a NavHostController would throw ClassCastException here.
    NavHost(
        navController = controller as NavHostController,
        startDestination = screen.route,
        modifier = modifier
    ) {

        // Destinations take their callbacks by position, so the argument order must match each
        // destination's parameters. The returned function is invoked with the composable's
        // receiver and its back-stack entry.
        composable(route = MainScreen.HomeScreen.Discover.route) {
            DiscoverDestination(
                onHorizontalListClicked, onAbstractSeriesClicked, onAbstractClicked, onArticleClicked,
                onDotsClicked, onDotsTheUpdateClicked, listen, read, subscriptions
            )(this, it)
        }

        // Library is the only destination that receives the DownloadManager.
        composable(route = MainScreen.HomeScreen.Library.route) {
            LibraryDestination(
                onHorizontalListClicked, onAbstractClicked, onArticleClicked, onDotsClicked, downloadManager
            )(this, it)
        }

        // Extra is the only destination given onPointChanged, so only it can start the flying
        // library icon.
        composable(route = MainScreen.HomeScreen.Extra.route) {
            ExtraDestination(onPointChanged, onDotsClicked)(this, it)
        }

        // TheUpdate gets the listen, read and subscriptions callbacks, as Discover does.
        composable(route = MainScreen.HomeScreen.TheUpdate.route) {
            TheUpdateDestination(listen, read, subscriptions, onDotsTheUpdateClicked)(this, it)
        }

        // Statistics gets only onHorizontalListClicked.
        composable(route = MainScreen.HomeScreen.Statistics.route) {
            StatisticsDestination(onHorizontalListClicked)(this, it)
        }
    }
}
