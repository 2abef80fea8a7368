/*
 * Builds the root Compose UI of the app. An outer composable collects the player, freemium-URL and
 * view-model event flows while it is composed, provides the microphone permission state and the
 * player controller as composition locals, and turns each UI callback into a JalbeDexAction sent
 * through viewModel.dispatch. The inner composable reads stateFlow and waits for a theme. It then
 * stacks, in one Box, the NavHost with the AuthDirections and AppDirections destinations, an
 * offline bar, two gamification overlays, four modal sheets and the in-app update prompt. Actions
 * go up through dispatch and state comes back down through stateFlow, while NavigationManager
 * commands are applied to the NavController created there.
 */
package it.jalbedex.app.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import eu.wewox.modalsheet.ModalSheet
import it.jalbedex.app.JalbeDexAction
import it.jalbedex.app.JalbeDexViewModel
import it.jalbedex.app.NetworkStatus
import it.jalbedex.app.R
import it.jalbedex.app.aichat.data.AiChatViewModel
import it.jalbedex.app.aichat.data.localPermissionState
import it.jalbedex.app.aichat.ui.AiChat
import it.jalbedex.app.article.data.ArticleViewModel
import it.jalbedex.app.article.ui.Article
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.blackDark
import it.jalbedex.app.common.theme.contextSurface
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.link
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.common.theme.viewCards
import it.jalbedex.app.core.abstracts.data.AbstractViewModel
import it.jalbedex.app.core.abstracts.ui.Abstract
import it.jalbedex.app.core.interests.ui.Interests
import it.jalbedex.app.core.media_audio.data.MediaAudioViewModel
import it.jalbedex.app.core.media_audio.ui.MediaAudio
import it.jalbedex.app.core.series.data.SeriesViewModel
import it.jalbedex.app.core.series.ui.Series
import it.jalbedex.app.domain.usecase.cms.freemium.FreemiumTimerManager
import it.jalbedex.app.domain.usecase.cms.freemium.FreemiumUrlManager
import it.jalbedex.app.domain.usecase.download.DownloadManager
import it.jalbedex.app.entity.abstracts.series.AbstractSeriesDetail
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.podcast.PodcastDetail
import it.jalbedex.app.entity.skill.Skill
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.expert.ui.Expert
import it.jalbedex.app.feedback.ui.FeedbackList
import it.jalbedex.app.forgotpassword.ui.ForgotPassword
import it.jalbedex.app.forgotpasswordsuccess.ui.ForgotPasswordSuccess
import it.jalbedex.app.freemium.ui.FreemiumGift
import it.jalbedex.app.freemium.ui.FreemiumOffer
import it.jalbedex.app.main.data.MainViewModel
import it.jalbedex.app.main.ui.Main
import it.jalbedex.app.mediaread.ui.MediaRead
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import it.jalbedex.app.navigation.directions.AuthDirections
import it.jalbedex.app.navigation.fadeComposable
import it.jalbedex.app.navigation.modalComposable
import it.jalbedex.app.navigation.pushComposable
import it.jalbedex.app.offline.data.OfflineViewModel
import it.jalbedex.app.offline.ui.Offline
import it.jalbedex.app.onboarding.ui.OnBoarding
import it.jalbedex.app.onboardingconfiguration.ui.OnBoardingConfiguration
import it.jalbedex.app.password.ui.Password
import it.jalbedex.app.pathmodule.data.PathModuleViewModel
import it.jalbedex.app.pathmodule.ui.PathModuleList
import it.jalbedex.app.paths.data.PathViewModel
import it.jalbedex.app.paths.ui.Path
import it.jalbedex.app.player.controller.PlayerController
import it.jalbedex.app.player.controller.LocalPlayerController
import it.jalbedex.app.playlist.ui.Playlists
import it.jalbedex.app.podcast.data.PodcastViewModel
import it.jalbedex.app.podcast.ui.Podcast
import it.jalbedex.app.preferences.ui.Preferences
import it.jalbedex.app.search.data.SearchViewModel
import it.jalbedex.app.search.ui.Search
import it.jalbedex.app.section.data.SectionViewModel
import it.jalbedex.app.section.ui.Section
import it.jalbedex.app.settings.ui.Profile
import it.jalbedex.app.shorts.ui.Short
import it.jalbedex.app.signin.ui.SignInNew
import it.jalbedex.app.signup.ui.SignUpNew
import it.jalbedex.app.signupsocial.ui.SignUpSocial
import it.jalbedex.app.skill.data.SkillViewModel
import it.jalbedex.app.skill.ui.Skill as SkillScreen
import it.jalbedex.app.skillmodule.data.SkillModuleViewModel
import it.jalbedex.app.skillmodule.ui.SkillModuleList
import it.jalbedex.app.splash.ui.Splash
import it.jalbedex.app.statistics_feedback.ui.StatisticsFeedback
import it.jalbedex.app.subscriptioncancel.ui.SubscriptionCancel
import it.jalbedex.app.subscriptionmanagement.ui.SubscriptionManagement
import it.jalbedex.app.subscriptionreactivation.ui.SubscriptionReactivation
import it.jalbedex.app.subscriptions.ui.Subscription
import it.jalbedex.app.web.ui.Web
import it.jalbedex.app.welcome.ui.Welcome
import it.jalbedex.category.data.CategoryViewModel
import it.jalbedex.category.ui.Category
import it.jalbedex.categorylist.data.CategoryListViewModel
import it.jalbedex.categorylist.ui.CategoryList
import it.syvatro.app.suggested.data.SuggestedViewModel
import it.syvatro.app.suggested.ui.Suggested
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * This is the entry point. It starts the event collectors, provides the permission and player
 * controller locals, and turns every UI callback into a JalbeDexAction for the inner JalbeDex.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun JalbeDex(
    viewModel: JalbeDexViewModel,
    navigationManager: NavigationManager,
    downloadManager: DownloadManager,
    freemiumTimerManager: FreemiumTimerManager,
    freemiumUrlManager: FreemiumUrlManager,
    playerController: PlayerController
) {
    val context = LocalContext.current
    // Keyed on playerController as well. If a different controller instance is passed in, the old
    // collection is cancelled and a new one starts on the new eventFlow. The terminal collect()
    // suspends while the flow runs, so each event is handled only inside onEach, using the Context
    // captured above.
    LaunchedEffect("four_books", playerController) {
        playerController.eventFlow
            .unwrapEvent("four_books")
            .onEach { event -> showPlayerErrors(context, event) }
            .collect()
    }
    // Freemium URL actions become calls to openFreemiumUrl with the same Context. The constant key
    // means this effect starts once and is cancelled only when this composable leaves composition.
    LaunchedEffect("four_books_freemium") {
        freemiumUrlManager.actions
            .unwrapEvent("freemium")
            .onEach { action -> openFreemiumUrl(context, action) }
            .collect()
    }
    // View-model events go to handleJalbeDexEvent, which also receives the view model so it can
    // act on it. The key string matches the player effect's key, but each LaunchedEffect call site
    // keeps its own coroutine, so the two effects do not cancel or replace each other.
    LaunchedEffect("four_books") {
        viewModel.eventFlow
            .unwrapEvent("four_books")
            .onEach { event -> handleJalbeDexEvent(context, viewModel, event) }
            .collect()
    }
    // rememberPermissionState keeps the RECORD_AUDIO permission status across recompositions.
    // Creating it does not prompt the user; it only exposes the status and the request call to any
    // screen that reads localPermissionState.
    val permissionState = rememberPermissionState(android.Manifest.permission.RECORD_AUDIO)

    // Both locals wrap the inner JalbeDex, so every destination in the NavHost can read them, as
    // can the overlays.
    CompositionLocalProvider(
        localPermissionState provides permissionState,
        LocalPlayerController provides playerController
    ) {
        // Each callback only wraps one JalbeDexAction and dispatches it. The resulting state is
        // read back by the inner JalbeDex from stateFlow.
        JalbeDex(
            viewModel = viewModel,
            navigationManager = navigationManager,
            downloadManager = downloadManager,
            freemiumTimerManager = freemiumTimerManager,
            onInstallUpdateClicked = { viewModel.dispatch(JalbeDexAction.InstallUpdate) },
            isToastVisible = { completed, notified ->
                viewModel.dispatch(JalbeDexAction.UpdateVisibilityToastSkill(completed, notified))
            },
            toggleToastGamification = { skills ->
                viewModel.dispatch(JalbeDexAction.ToggleToastGamification(skills))
            },

            closePageGamification = {
                viewModel.dispatch(JalbeDexAction.ClosePageGamification)
            },
            onDotsClicked = { id, type ->
                viewModel.dispatch(JalbeDexAction.ShowBottomSheet(id, type))
            },
            hideBottomSheet = {
                viewModel.dispatch(JalbeDexAction.HideBottomSheet)
            },
            hideTheUpdateBottomSheet = {
                viewModel.dispatch(JalbeDexAction.HideTheUpdateBottomSheet)
            },
            hideAbstractSeriesDetailBottomSheet = {
                viewModel.dispatch(JalbeDexAction.HideSeriesBottomSheet)
            },
            hidePodcastBottomSheet = {
                viewModel.dispatch(JalbeDexAction.HidePodcastBottomSheet)
            },
            onShareClicked = {
                viewModel.dispatch(JalbeDexAction.Share)
            },
            onShareTheUpdateClicked = { theUpdate ->
                viewModel.dispatch(JalbeDexAction.ShareTheUpdate(theUpdate))
            },
            onShareAbstractSeriesClicked = { abstractSeriesDetail ->
                viewModel.dispatch(JalbeDexAction.ShareAbstractSeriesDetail(abstractSeriesDetail))
            },
            onSharePodcastClicked = { podcastDetail ->
                viewModel.dispatch(JalbeDexAction.SharePodcast(podcastDetail))
            },
            onLibraryClicked = {
                viewModel.dispatch(JalbeDexAction.AddToLibrary)
            },
            onDownloadClicked = {
                viewModel.dispatch(JalbeDexAction.Download)
            },
            onDownloadStopClicked = {
                viewModel.dispatch(JalbeDexAction.StopDownload)
            },
            openSubscription = {
                viewModel.dispatch(JalbeDexAction.OpenSubscription)
            },
            onDownloadCompletedClicked = {
                viewModel.dispatch(JalbeDexAction.RemoveFromDownload)
            },

            openAbstract = { id ->
                viewModel.dispatch(JalbeDexAction.OpenAbstract(id))
            },
            openArticle = { id ->
                viewModel.dispatch(JalbeDexAction.OpenArticle(id))
            },
            onHorizontalListClicked = {
                viewModel.dispatch(JalbeDexAction.OpenHorizontalList(it))
            },
            onAddToQueueClicked = {
                viewModel.dispatch(JalbeDexAction.AddToQueue)
            },
            onAddToQueueTheUpdateClicked = {
                viewModel.dispatch(JalbeDexAction.AddTheUpdateToQueue)
            },
            onAddToQueueAbstractSeriesDetailClicked = {
                viewModel.dispatch(JalbeDexAction.AddAbstractSeriesDetailToQueue)
            },
            onAddToQueuePodcastClicked = {
                viewModel.dispatch(JalbeDexAction.AddPodcastToQueue)
            },
            followPodcast = { podcastId ->
                viewModel.dispatch(JalbeDexAction.FollowPodcast(podcastId))
            },
            onDotsTheUpdateClicked = { theUpdate ->
                viewModel.dispatch(JalbeDexAction.ShowTheUpdateBottomSheet(theUpdate))
            },
            onDotsPodcastClicked = { podcastDetail ->
                viewModel.dispatch(JalbeDexAction.ShowPodcastBottomSheet(podcastDetail))
            },
            openPodcastDetail = { podcastId ->
                viewModel.dispatch(JalbeDexAction.OpenPodcastDetail(podcastId))
            },
            onDotsSeriesClicked = { abstractSeriesDetail ->
                viewModel.dispatch(JalbeDexAction.ShowSeriesBottomSheet(abstractSeriesDetail))
            }
        )
    }
}

/**
 * Draws everything from viewModel.stateFlow and sends every user gesture out through one of its
 * callback parameters. Children of the Box are drawn in declaration order: the NavHost at the
 * bottom, then the offline bar, the toast, the gamification page, the four sheets, and the update
 * prompt on top. onHorizontalListClicked is the only callback with a default, a no-op, so a caller
 * that omits it leaves that action inert on the Abstract screen.
 */
@Composable
fun JalbeDex(
    viewModel: JalbeDexViewModel,
    navigationManager: NavigationManager,
    downloadManager: DownloadManager,
    freemiumTimerManager: FreemiumTimerManager,
    onInstallUpdateClicked: () -> Unit,
    isToastVisible: (Boolean, Boolean) -> Unit,
    toggleToastGamification: (List<Skill>) -> Unit,
    closePageGamification: () -> Unit,
    onDotsClicked: (String, String?) -> Unit,
    hideBottomSheet: () -> Unit,
    hideTheUpdateBottomSheet: () -> Unit,
    hideAbstractSeriesDetailBottomSheet: () -> Unit,
    hidePodcastBottomSheet: () -> Unit,
    onShareClicked: () -> Unit,
    onShareTheUpdateClicked: (TheUpdate) -> Unit,
    onShareAbstractSeriesClicked: (AbstractSeriesDetail) -> Unit,
    onSharePodcastClicked: (PodcastDetail) -> Unit,
    onLibraryClicked: () -> Unit,
    onDownloadClicked: () -> Unit,
    onDownloadStopClicked: () -> Unit,
    openSubscription: () -> Unit,
    onDownloadCompletedClicked: () -> Unit,
    openAbstract: (String) -> Unit,
    openArticle: (String) -> Unit,
    onHorizontalListClicked: (HorizontalList) -> Unit = {},
    onAddToQueueClicked: () -> Unit,
    onAddToQueueTheUpdateClicked: () -> Unit,
    onAddToQueueAbstractSeriesDetailClicked: () -> Unit,
    onAddToQueuePodcastClicked: () -> Unit,
    followPodcast: (String) -> Unit,
    onDotsTheUpdateClicked: (TheUpdate) -> Unit,
    onDotsPodcastClicked: (PodcastDetail) -> Unit,
    openPodcastDetail: (String) -> Unit,
    onDotsSeriesClicked: (AbstractSeriesDetail) -> Unit
) {
    // collectAsState recomposes this composable on every new state. The State object itself, not
    // its value, is handed to the overlays and sheets, so they can read state.value on their own.
    val state = viewModel.stateFlow.collectAsState()
    // Null when dataOrNull() returns null or the settings carry no theme.
    val currentTheme = state.value.appSettings.dataOrNull()?.theme
    // Measured before the theme block and passed only to the gift overlay as statusBarHeight.
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

    // With no theme, the elvis return exits before anything is drawn: no NavHost, no overlays and
    // no navigation collection. The NavController is remembered inside this block, so it and its
    // back stack exist only while a theme is present. If the theme turned null again, they would
    // leave composition with the block.
    JalbeDexTheme(currentTheme ?: return) {

        val navController = rememberNavController()
        // currentBackStackEntryAsState recomposes this block on each navigation, so currentRoute
        // and the offline-bar check below follow the top destination.
        val currentBackStackEntry = navController.currentBackStackEntryAsState().value
        // Falls back when there is no entry or the destination has no route, so the route
        // comparisons below always get a non-null String.
        val currentRoute = currentBackStackEntry?.destination?.route ?: ""
        // Runs collectNavigationActions in a child coroutine of the effect, so NavigationManager
        // commands are applied to this navController. The effect starts after the composition
        // containing the NavHost is applied, and it is cancelled together with the controller when
        // the block leaves composition.
        LaunchedEffect("four_books") {
            launch {
                collectNavigationActions(navigationManager, navController)
            }
        }

        // Stacking container for every layer; children that set no alignment are placed at
        // TopStart.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background),
            contentAlignment = Alignment.TopStart
        ) {

            // Opens on the Splash route. The route argument names the graph itself, separately
            // from any destination route.
            NavHost(
                navController = navController,
                startDestination = AuthDirections.Splash.destination.route,
                route = "four_books"
            ) {
                authNavigation()
                // Mixes positional and named arguments. This compiles only because
                // onHorizontalListClicked is named in its own second position, so reordering the
                // parameters of appNavigation would break this call.
                appNavigation(
                    onDotsClicked,
                    onHorizontalListClicked = onHorizontalListClicked,
                    downloadManager,
                    freemiumTimerManager,
                    onDotsTheUpdateClicked,
                    onDotsPodcastClicked,
                    onDotsSeriesClicked
                )
            }
            // Checked by type, so every other NetworkStatus value counts as online for the bar.
            val isOffline = state.value.networkStatus is NetworkStatus.Offline
            // The offline bar stays hidden on the reading, listening, abstract and article screens
            val noShowNoNetworkBar = currentRoute == AppDirections.MediaRead.route ||
                    currentRoute == AppDirections.MediaAudio.route ||
                    currentRoute == AppDirections.Abstract.route ||
                    currentRoute == AppDirections.Article.route
            // Example: offline on the Article route gives isOffline true and noShowNoNetworkBar
            // true, so the bar stays hidden. Offline on Main shows it, and going back online hides
            // it with the shrink animation.
            val isOfflineBar = isOffline && !noShowNoNetworkBar
            // Aligned to the bottom edge over the NavHost content. It grows from its centre and
            // shrinks back toward it.
            AnimatedVisibility(
                modifier = Modifier.align(Alignment.BottomCenter),
                visible = isOfflineBar,
                enter = expandIn(expandFrom = Alignment.Center),
                exit = shrinkOut(shrinkTowards = Alignment.Center)
            ) {
                // A tap anywhere on the bar dispatches Offline; the view model decides where that
                // leads.
                val navigate = {
                    viewModel.dispatch(JalbeDexAction.Offline)
                }
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.viewCards)
                    .clickable { navigate() }
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.padding(16.dp)
                    ) {
                        Image(
                            modifier = Modifier
                                .padding(horizontal = 8.dp)
                                .size(32.dp),
                            painter = painterResource(id = R.drawable.fb_ic_no_wifi),
                            contentDescription = ""
                        )
                        // weight(1f) gives the message the remaining width, so the link label and
                        // arrow keep their natural size at the end of the row. The test tags let
                        // UI tests find both texts.
                        Text(
                            modifier = Modifier
                                .weight(1f)
                                .testTag("no_connection_tag"),
                            text = stringResource(id = R.string.ds_no_internet_occopy_download),
                            color = MaterialTheme.colors.contextSurface,
                            style = JalbeDexTheme.typography.bodyBold
                        )


                        Text(
                            modifier = Modifier
                                .testTag("offline_collection_tag"),
                            text = stringResource(id = R.string.ds_offline_collection),
                            color = MaterialTheme.colors.link,
                            style = JalbeDexTheme.typography.bodyBold
                        )

                        Image(
                            modifier = Modifier
                                .padding(horizontal = 8.dp)
                                .size(32.dp),
                            painter = painterResource(id = R.drawable.fb_ic_arrow_link),
                            contentDescription = ""
                        )
                    }
                }


            }
            // Each value comes through currentOrPrevious(), and any null result is replaced below
            // with an empty list or 0 before reaching the overlays. listMatchSkill and listSkill
            // feed only the toast; levelsSkill and listSkillWithMach feed only the gift page; xp
            // feeds both.
            val listMatchSkill = state.value.matchList.currentOrPrevious()
            val listSkill = state.value.skills.currentOrPrevious()
            val xp = state.value.xpXBook.currentOrPrevious()
            val levelsSkill = state.value.levelsSkill.currentOrPrevious()
            val listSkillWithMach = state.value.skillWithMatch.currentOrPrevious()

            // The toast needs both flags. For example, toastVisible true with firstCompleted false
            // keeps it hidden.
            val isVisibleNow = state.value.toastVisible && state.value.firstCompleted

            // initialOffsetY is in pixels, and the lambda ignores the full-height argument. The
            // toast therefore always starts 100 px below its place and fades in over the same 500
            // ms, and the exit mirrors this.
            val enterAnim = fadeIn(animationSpec = tween(500)) +
                   slideInVertically(
                        initialOffsetY = { 100 },
                        animationSpec = tween(500)
                    )

            val exitAnim = fadeOut(animationSpec = tween(500)) +
                    slideOutVertically(
                        targetOffsetY = { 100 },
                        animationSpec = tween(500)
                    )

            // No alignment modifier, so in this Box the toast sits at TopStart unless the overlay
            // content fills or positions itself.
            AnimatedVisibility(
                visible = isVisibleNow,
                enter = enterAnim ,
                exit = exitAnim
            ) {
                // JalbeDexToastOverlay returns something that is then invoked with this, the
                // AnimatedVisibilityScope of the enclosing AnimatedVisibility, so the overlay
                // content runs inside that scope.
                JalbeDexToastOverlay(
                    matchList = listMatchSkill ?: emptyList(),
                    xpXBook = xp ?: 0,
                    stateDelegate = state,
                    isToastVisible = isToastVisible,
                    skills = listSkill ?: emptyList(),
                    toggleToastGamification = toggleToastGamification
                )(this)
            }

            val showGamification = state.value.showPageGamification

            // These offset lambdas return the full height, so the page slides in from entirely
            // below its own bounds and back out over 400 ms, with no fade.
            AnimatedVisibility(
                visible = showGamification,
                enter = slideInVertically(
                    initialOffsetY = { it },
                    animationSpec = tween(400)
                ),
                exit = slideOutVertically(
                    targetOffsetY = { it },
                    animationSpec = tween(400)
                )
            ) {
                // Invoked with the AnimatedVisibilityScope like the toast. It receives the status
                // bar height measured before the theme block, the level and skill lists defaulted
                // to empty, and xp defaulted to 0.
                JalbeDexGiftOverlay(
                    levelSkill = levelsSkill ?: emptyList(),
                    skillWithMatch = listSkillWithMach ?: emptyList(),
                    closePageGamification = closePageGamification,
                    xpXBook = xp ?: 0,
                    stateDelegate = state,
                    statusBarHeight = statusBarPadding
                )(this)
            }

            // Sheet contents are read on every recomposition, whichever sheet is visible, and each
            // sheet picks its own value from these.
            val abstract = state.value.abstractSheet.currentOrPrevious()
            val theUpdate = state.value.theUpdateSheet.currentOrPrevious()
            val abstractSeriesDetail =
                state.value.theAbstractSeriesSheet.currentOrPrevious()
            val podcastDetail = state.value.podcastDetailSheet.currentOrPrevious()
            val article = state.value.articleSheet.currentOrPrevious()
            // Null when the state holds no user or currentOrPrevious() returns null. The three
            // typed sheets below then render no content, while the generic sheet still receives
            // the nullable value.
            val user = state.value.user?.currentOrPrevious()
            val shown = state.value.bottomSheetVisible
            // Only the top two corners are rounded, at 24 dp; all four sheets share this shape.
            val shape = RoundedCornerShape(24.dp, 24.dp)

            val colors = MaterialTheme.colors
            // primaryBlack in light theme and blackDark otherwise, at 80% opacity, shared by all
            // four sheets.
            val backdropColor =
                (if (isLight()) primaryBlack else blackDark).copy(alpha = .8f)
            // The generic sheet, opened by ShowBottomSheet(id, type) through onDotsClicked.
            // onVisibleChange dispatches HideBottomSheet only while the state still says the sheet
            // is shown, so a change reported after the flag has already turned false sends no
            // second hide action.
            ModalSheet(
                visible = shown,
                onVisibleChange = {
                    if (state.value.bottomSheetVisible) hideBottomSheet()
                },
                shape = shape,
                backgroundColor = colors.surface,
                backdropColor = backdropColor,
                sheetContent = {
                    ModalSheetContent(
                        abstractSheet = abstract,
                        userData = user,
                        hideBottomSheet = hideBottomSheet,
                        onShareClicked = onShareClicked,
                        onLibraryClicked = onLibraryClicked,
                        onDownloadClicked = onDownloadClicked,
                        openSubscription = openSubscription,
                        onDownloadCompletedClicked = onDownloadCompletedClicked,
                        openAbstract = openAbstract,
                        openArticle = openArticle,
                        onAddToQueueClicked = onAddToQueueClicked,
                        followPodcast = followPodcast,
                        articleSheet = article,
                        state = state
                    )
                }
            )

            // The TheUpdate sheet follows the same guarded pattern on its own flag. It is opened
            // through ShowTheUpdateBottomSheet, and its content is skipped entirely while user is
            // null.
            val shownTheUpdate = state.value.bottomSheetTheUpdateVisible
            ModalSheet(
                visible = shownTheUpdate,
                onVisibleChange = {
                    if (state.value.bottomSheetTheUpdateVisible) hideTheUpdateBottomSheet()
                },
                shape = shape,
                backgroundColor = colors.surface,
                backdropColor = backdropColor,
                sheetContent = {
                    if (user != null) TheUpdateModalSheet(
                        theUpdateSheet = theUpdate,
                        hideTheUpdateBottomSheet = hideTheUpdateBottomSheet,
                        onShareTheUpdateClicked = onShareTheUpdateClicked,
                        onAddToQueueTheUpdateClicked = onAddToQueueTheUpdateClicked,
                        userData = user,
                        openSubscription = openSubscription,
                        state = state

                    )
                }
            )
            // The series sheet uses the same pattern. Its actions are ShowSeriesBottomSheet to
            // open, HideSeriesBottomSheet to close, and ShareAbstractSeriesDetail and
            // AddAbstractSeriesDetailToQueue from inside.
            val shownAbstractSeriesDetail = state.value.bottomSheetAbstractSeriesDetailVisible
            ModalSheet(
                visible = shownAbstractSeriesDetail,
                onVisibleChange = {
                    if (state.value.bottomSheetAbstractSeriesDetailVisible) hideAbstractSeriesDetailBottomSheet()
                },
                shape = shape,
                backgroundColor = colors.surface,
                backdropColor = backdropColor,
                sheetContent = {
                    if (user != null) AbstractSeriesDetailModalSheet(
                        abstractSeriesDetail = abstractSeriesDetail,
                        hideAbstractSeriesDetailBottomSheet = hideAbstractSeriesDetailBottomSheet,
                        onShareAbstractSeriesClicked = onShareAbstractSeriesClicked,
                        onAddToQueueAbstractSeriesDetailClicked = onAddToQueueAbstractSeriesDetailClicked,
                        userData = user,
                        openSubscription = openSubscription,
                        state = state

                    )
                }
            )
            // The podcast sheet uses the same pattern. Besides share and queue, it can follow the
            // podcast or open its detail, both of which become dispatched actions.
            val shownPodcast = state.value.bottomSheetPodcastVisible
            ModalSheet(
                visible = shownPodcast,
                onVisibleChange = {
                    if (state.value.bottomSheetPodcastVisible) hidePodcastBottomSheet()
                },
                shape = shape,
                backgroundColor = colors.surface,
                backdropColor = backdropColor,
                sheetContent = {
                    if (user != null) PodcastModalSheet(
                        podcastDetailSheet = podcastDetail,
                        hidePodcastBottomSheet = hidePodcastBottomSheet,
                        onSharePodcastClicked = onSharePodcastClicked,
                        onAddToQueuePodcastClicked = onAddToQueuePodcastClicked,
                        openSubscription = openSubscription,
                        followPodcast = followPodcast,
                        openPodcastDetail = openPodcastDetail,
                        userData = user,
                        state = state
                    )
                }
            )
            // Declared last in the Box, so the update prompt is drawn above the NavHost, the
            // overlays and any open sheet. It gets the update status from state and calls back to
            // dispatch InstallUpdate.
            InAppUpdate(state.value.updateStatus, onInstallUpdateClicked = onInstallUpdateClicked)
        }
    }
}

/**
 * Registers the AuthDirections destinations, each through pushComposable. Every screen gets its
 * view model from hiltViewModel(), which inside a NavHost destination is scoped to that back stack
 * entry: it is kept while the entry is on the stack and cleared when the entry is popped.
 */
private fun NavGraphBuilder.authNavigation() {
    // Must stay registered here, because the NavHost uses this route as startDestination.
    pushComposable(AuthDirections.Splash) { Splash(hiltViewModel()) }
    pushComposable(AuthDirections.Welcome) { Welcome(hiltViewModel()) }
    pushComposable(AuthDirections.OnBoarding) { OnBoarding(hiltViewModel()) }

    pushComposable(AuthDirections.OnBoardingConfiguration) { OnBoardingConfiguration(hiltViewModel()) }
    pushComposable(AuthDirections.ForgotPassword) { ForgotPassword(hiltViewModel()) }
    pushComposable(AuthDirections.ForgotPasswordSuccess) { ForgotPasswordSuccess(hiltViewModel()) }

    pushComposable(AuthDirections.SignInNew) { SignInNew(hiltViewModel()) }
    pushComposable(AuthDirections.Password) { Password(hiltViewModel()) }
    pushComposable(AuthDirections.SignUpNew) { SignUpNew(hiltViewModel()) }
    pushComposable(AuthDirections.SignUpSocial) { SignUpSocial(hiltViewModel()) }
}

/**
 * Registers the AppDirections destinations. Only shared callbacks and managers are passed in; each
 * screen that needs a view model creates its own with hiltViewModel. onDotsClicked reaches most
 * content screens, while the typed dots callbacks reach only some: onDotsPodcastClicked goes to
 * Section and Podcast, onDotsSeriesClicked to Series, and onDotsTheUpdateClicked to Main, Search
 * and MediaAudio.
 */
private fun NavGraphBuilder.appNavigation(
    onDotsClicked: (String, String?) -> Unit,
    onHorizontalListClicked: (HorizontalList) -> Unit = {},
    downloadManager: DownloadManager,
    freemiumTimerManager: FreemiumTimerManager,
    onDotsTheUpdateClicked: (TheUpdate) -> Unit,
    onDotsPodcastClicked: (PodcastDetail) -> Unit,
    onDotsSeriesClicked: (AbstractSeriesDetail) -> Unit
) {
    // Main is the only destination given freemiumTimerManager. Offline is the only other
    // destination that receives downloadManager.
    fadeComposable(AppDirections.Main) {
        val viewModel = hiltViewModel<MainViewModel>()
        Main(viewModel,onDotsClicked,downloadManager,freemiumTimerManager,onDotsTheUpdateClicked)
    }

    // Profile and Web are the only destinations built with no arguments at all.
    fadeComposable(AppDirections.Profile) { Profile() }
    modalComposable(AppDirections.Subscriptions) { Subscription(hiltViewModel()) }
    pushComposable(AppDirections.SubscriptionManagement) { SubscriptionManagement(hiltViewModel()) }
    pushComposable(AppDirections.SubscriptionCancel) { SubscriptionCancel(hiltViewModel()) }
    pushComposable(AppDirections.SubscriptionReactivation) { SubscriptionReactivation(hiltViewModel()) }
    modalComposable(AppDirections.Web) { Web() }

    pushComposable(AppDirections.Interests) { Interests(hiltViewModel()) }
    modalComposable(AppDirections.Preferences) {
        Preferences(hiltViewModel())
    }
    pushComposable(AppDirections.Abstract) {
        val viewModel = hiltViewModel<AbstractViewModel>()
        // onHorizontalListClicked defaults to a no-op in both signatures, but when reached through
        // the outer JalbeDex it dispatches OpenHorizontalList. Abstract is the only destination
        // that receives it.
        Abstract(viewModel,onHorizontalListClicked,onDotsClicked)
    }
    pushComposable(AppDirections.Offline) {
        val viewModel = hiltViewModel<OfflineViewModel>()
        Offline(viewModel,onDotsClicked,downloadManager)
    }
    fadeComposable(AppDirections.Search) {
        val viewModel = hiltViewModel<SearchViewModel>()
        Search(viewModel, onDotsClicked,onDotsTheUpdateClicked)
    }
    fadeComposable(AppDirections.Suggested) {
        val viewModel = hiltViewModel<SuggestedViewModel>()
        Suggested(viewModel,onDotsClicked)
    }
    pushComposable(AppDirections.Article) {
        val viewModel = hiltViewModel<ArticleViewModel>()
        Article(viewModel,onDotsClicked)
    }
    pushComposable(AppDirections.Series) {
        val viewModel = hiltViewModel<SeriesViewModel>()
        Series(viewModel,onDotsClicked,onDotsSeriesClicked)
    }

    pushComposable(AppDirections.Section) {
        val viewModel = hiltViewModel<SectionViewModel>()
        Section(viewModel,onDotsClicked,onDotsPodcastClicked)
    }

    pushComposable(AppDirections.Category) {
        val viewModel = hiltViewModel<CategoryViewModel>()
        Category(viewModel,onDotsClicked)
    }

    pushComposable(AppDirections.CategoryList) {
        val viewModel = hiltViewModel<CategoryListViewModel>()
        CategoryList(viewModel,onDotsClicked)
    }

    // With tween(durationMillis = 10, delayMillis = 1800), the outgoing screen holds still for
    // 1800 ms and then slides out to the left in 10 ms, so leaving takes 1810 ms in all.
    // MediaAudio below uses the same timing.
    pushComposable(
        AppDirections.MediaRead,
        exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(durationMillis = 10, delayMillis = 1800)) }
    ) {
        // MediaRead receives no callbacks, while MediaAudio below gets both onDotsClicked and
        // onDotsTheUpdateClicked.
        MediaRead(hiltViewModel())
    }

    pushComposable(
        AppDirections.MediaAudio,
        exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(durationMillis = 10, delayMillis = 1800)) }
    ) {
        val viewModel = hiltViewModel<MediaAudioViewModel>()
        MediaAudio(viewModel,onDotsClicked,onDotsTheUpdateClicked)
    }

    pushComposable(AppDirections.Expert) {  Expert(hiltViewModel()) }

    pushComposable(AppDirections.Podcast) {
        val viewModel = hiltViewModel<PodcastViewModel>()
        Podcast(viewModel,onDotsPodcastClicked,onDotsClicked)
    }

    pushComposable(AppDirections.Skill) {
        val viewModel = hiltViewModel<SkillViewModel>()
        // SkillScreen is the import alias for the skill screen composable. It is needed because
        // Skill already names the entity type in toggleToastGamification's signature.
        SkillScreen(viewModel,onDotsClicked)
    }

    pushComposable(AppDirections.FeedbackList) {
        FeedbackList(hiltViewModel())
    }

    // SkillModule and PathModule register their module lists with modalComposable, while the Skill
    // and Path screens use pushComposable.
    modalComposable(AppDirections.SkillModule) {
        val viewModel = hiltViewModel<SkillModuleViewModel>()
        SkillModuleList(viewModel,onDotsClicked)
    }

    modalComposable(AppDirections.StatisticsFeedback) { StatisticsFeedback(hiltViewModel()) }

    pushComposable(AppDirections.Path) {
        val viewModel = hiltViewModel<PathViewModel>()
        Path(viewModel,onDotsClicked)
    }

    modalComposable(AppDirections.PathModule) {
        val viewModel = hiltViewModel<PathModuleViewModel>()
        PathModuleList(viewModel,onDotsClicked)
    }

    pushComposable(AppDirections.Playlists) { Playlists(hiltViewModel()) }
    // FreemiumGift and FreemiumOffer take only their view models; neither receives
    // freemiumTimerManager.
    modalComposable(AppDirections.FreemiumGift) { FreemiumGift(hiltViewModel()) }
    modalComposable(AppDirections.FreemiumOffer) { FreemiumOffer(hiltViewModel()) }
    pushComposable(AppDirections.Short) { Short(hiltViewModel()) }

    // AiChat receives onDotsClicked. It is also below the
    // localPermissionState provided at the top.
    pushComposable(AppDirections.AiChat) {
        val viewModel = hiltViewModel<AiChatViewModel>()
        AiChat(viewModel = viewModel, onDotsClicked = onDotsClicked)
    }

}
