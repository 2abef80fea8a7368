/*
 * Renders a skill screen in Compose, starting from a view model and ending in a stateless layout.
 * The public Skill collects the model's state and runs startup actions. It also turns one-shot
 * events into a share action or an error toast, then passes the state and remembered dispatch
 * lambdas to a private overload. That overload derives carousel sizes and scroll progress from the
 * available width and list scroll position, and builds a pulsing color. It hands all of this to
 * SkillContent inside LoadingError. Previews drive the private overload with mock state in the
 * light and dark themes.
 */
package it.jalbedex.app.skill.ui

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.compose.lazydata.LoadingError
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.context.ContextAction
import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.common.extension.execute
import it.jalbedex.app.common.list.IndexModuleAndBook
import it.jalbedex.app.common.theme.BlackDark92
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.entity.skill.SkillModule
import it.jalbedex.app.skill.data.SkillAction
import it.jalbedex.app.skill.data.SkillEvent
import it.jalbedex.app.skill.data.SkillState
import it.jalbedex.app.skill.data.SkillViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
fun Skill(
    model: SkillViewModel,
    onDotsClicked: (String, String) -> Unit
) {
    // collectAsState makes the screen recompose each time the view model emits a new state.
    val state by model.stateFlow.collectAsState()
    val context = LocalContext.current

    // The constant key runs this once when the screen enters composition, not on every
    // recomposition. If data is already loaded at that moment, a refresh is requested;
    // ScreenViewed is dispatched on every run either way.
    LaunchedEffect(key1 = "skill") {
        if (state.data is LazyData.Data) model.dispatch(SkillAction.RefreshSkill)
        model.dispatch(SkillAction.ScreenViewed)
    }
    // Keyed on the model, so collection restarts only when a different model is passed; collect()
    // suspends for as long as the effect lives.
    LaunchedEffect(model) {
        model.eventFlow.unwrapEvent("skill")
            .onEach {
                // The share text is the skill title, a space, then the deep link, so a title
                // "Focus" gives "Focus " followed by the link.
                when (it) {
                    is SkillEvent.Share -> context.execute(ContextAction.Share("${it.skillData.skill.title} ${it.deepLink}"))
                    is SkillEvent.LibraryError -> context.errorToast(it.error)
                }
            }.collect()
    }

    // Arguments are positional and must follow the private overload's parameter order;
    // remember(model) keeps one lambda instance per model across recompositions, while
    // onDotsClicked is passed through unchanged.
    Skill(
        state,
        remember(model) { { model.dispatch(SkillAction.GetSkill) } },
        remember(model) { { model.dispatch(SkillAction.Close) } },
        remember(model) { { model.dispatch(SkillAction.OpenAbstract(it.id)) } },
        remember(model) { { model.dispatch(SkillAction.ReadMoreBooks(it)) } },
        remember(model) { { idModule, bool -> model.dispatch(SkillAction.GetBooksModule(idModule, bool)) } },
        remember(model) { { idModule -> model.dispatch(SkillAction.UpdateVisibilityModules(idModule)) } },
        remember(model) { { idSkill -> model.dispatch(SkillAction.RemoveSkillToFavourite(idSkill)) } },
        remember(model) { { idSkill -> model.dispatch(SkillAction.AddSkillToFavourite(idSkill)) } },
        remember(model) { { model.dispatch(SkillAction.Share) } },
        remember(model) { { indexModuleAndBook -> model.dispatch(SkillAction.UpdateIndexModuleAndBookSkill((indexModuleAndBook))) } },
        remember(model) { { model.dispatch(SkillAction.ToggleProgressExperience) } },
        remember(model) { { model.dispatch(SkillAction.CloseProgressExperience) } },
        onDotsClicked
    )
}

@Composable
private fun Skill(
    state: SkillState,
    onRetrySkillClicked: () -> Unit,
    onBack: () -> Unit,
    onAbstractClicked: (Abstract) -> Unit,
    readMoreBooks: (SkillModule) -> Unit,
    getAndExpandModule: (String, Boolean) -> Unit,
    updateVisibilityModulesModules: (String) -> Unit,
    removeSkill: (String) -> Unit,
    addSkill: (String) -> Unit,
    onShareSkill: () -> Unit,
    updateIndexModuleEndBookSkill: (IndexModuleAndBook) -> Unit,
    onToggleProgressExperience: () -> Unit,
    onCloseInfoExperience: () -> Unit,
    onDotsClicked: (String, String) -> Unit
) {
    // Both states are remembered outside LoadingError's content lambda, so scroll position and
    // pager page persist while the content is rebuilt; the pager always has exactly two pages.
    val scrollState = rememberLazyListState()
    val pagerState = rememberPagerState(pageCount = { 2 })
    val infiniteTransition: InfiniteTransition = rememberInfiniteTransition(label = "")
    // Moves linearly between two tints over 1000 ms and reverses, so a full pulse lasts 2 s; light
    // theme goes from 8% to 16% black, dark from 4% white to BlackDark92.
    val color = infiniteTransition.animateColor(
        initialValue = if (isLight()) Color.Black.copy(alpha = 0.08f) else Color.White.copy(alpha = 0.04f),
        targetValue = if (isLight()) Color.Black.copy(alpha = 0.16f) else BlackDark92,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Reverse
        ),
        label = ""
    )
    StatusBarTransparent(false)
    // BoxWithConstraints supplies maxWidth, which drives every size derived below.
    BoxWithConstraints {
        // derivedStateOf limits recomposition to changes of the index itself, not every scrolled
        // pixel.
        val firstVisibleItemIndex = remember {
            derivedStateOf { scrollState.firstVisibleItemIndex }
        }
        val maxWidthAny = maxWidth
        val spacingHeaderCombine = 8.dp
        val itemWidth = 194.dp
        // carousel width: available width minus horizontal padding, scaled
        val carouselViewportWidth = (maxWidthAny - 80.dp) * 0.6238f
        // Worked example at 360dp width: viewport (360-80)*0.6238 = 174.66dp, spacing 194 - 87.33
        // = 106.67dp, pageSpacing 281.33dp, about 844 px at density 3.
        val spacing = itemWidth - carouselViewportWidth / 2
        val animatedContentWidth = carouselViewportWidth
        val pageSpacing = spacing + animatedContentWidth
        val indexLength = with(LocalDensity.current) { pageSpacing.toPx() }

        // Gives how far the first visible item has scrolled as a fraction of pageSpacing; with the
        // numbers above, a 422 px offset yields about 0.5.
        val scrollOffset = remember {
            derivedStateOf {
                scrollState.firstVisibleItemScrollOffset / indexLength
            }
        }
        // Status bar height in dp, forwarded as a plain float via .value.
        val topPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
        // Retry dispatches GetSkill through onRetrySkillClicked; the Dp sizes reach SkillContent
        // as unitless dp floats, e.g. heightBg 194 and spacerVerticalItems 8.
        LoadingError(
            data = state.data,
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background)
                .navigationBarsPadding()
                .imePadding(),
            onRetryClicked = onRetrySkillClicked,
            composable = { data ->
                SkillContent(
                    data = data,
                    scrollState = scrollState,
                    heightImage = animatedContentWidth.value,
                    state = state,
                    removeSkill = removeSkill,
                    addSkill = addSkill,
                    statusBarHeight = topPadding.value,
                    onCloseInfoExperience = onCloseInfoExperience,
                    onToggleProgressExperience = onToggleProgressExperience,
                    color = color,
                    pagerState = pagerState,
                    onAbstractClicked = onAbstractClicked,
                    readMoreBooks = readMoreBooks,
                    getAndExpandModule = getAndExpandModule,
                    updateVisibilityModulesModules = updateVisibilityModulesModules,
                    updateIndexModuleEndBookSkill = updateIndexModuleEndBookSkill,
                    onDotsClicked = onDotsClicked,
                    onBack = onBack,
                    onShareSkill = onShareSkill,
                    firstVisibleItemIndex = firstVisibleItemIndex,
                    heightBg = itemWidth.value,
                    spacerVerticalItems = spacingHeaderCombine.value,
                    percent = scrollOffset,
                )
            }
        )
    }
}

/**
 * Preview with mock state and no-op callbacks, so no view model or effects are involved.
 */
@Composable
@Preview
private fun SkillPreview() {
    Skill(
        state = SkillState.mock(),
        onRetrySkillClicked = { },
        onBack = {},
        onAbstractClicked = { },
        readMoreBooks = { },
        getAndExpandModule = { _, _ -> },
        updateVisibilityModulesModules = { },
        removeSkill = {},
        addSkill = { },
        onShareSkill = { },
        updateIndexModuleEndBookSkill = { },
        onToggleProgressExperience = { },
        onCloseInfoExperience = { },
        onDotsClicked = { _, _ -> }
    )
}

@Composable
@Preview
private fun SkillLightPreview() {
    // Wrapping in an explicit theme exercises the light branch of isLight() for the pulse colors.
    JalbeDexTheme(darkTheme = false) { SkillPreview() }
}

@Composable
@Preview
private fun SkillDarkPreview() {
    // The dark theme shows the white-to-BlackDark92 pulse variant.
    JalbeDexTheme(darkTheme = true) { SkillPreview() }
}
