/*
 * Draws the app's bottom navigation: a thin divider above a row with one item for each home
 * screen, and each item gets its own icon and label. Which tab is highlighted comes from the
 * NavController's current back stack entry, so the highlight follows navigation started from
 * anywhere, not only from taps here. A tap navigates to the screen's route inside a coroutine.
 * Custom layout and padding push the items down, and the Library icon reports its window position
 * to the caller through onLibraryPositioned.
 */
package it.jalbedex.app.main.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import it.jalbedex.app.R
import it.jalbedex.app.common.compose.bottombar.bottomBar
import it.jalbedex.app.common.theme.Archivio
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.dimens
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.domain.ext.catchEither
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.main.data.MainScreen
import kotlin.math.roundToInt

/**
 * The modifier parameter goes to the navigation row, not the outer Column, which always fills the
 * width. onLibraryPositioned does nothing unless the caller passes a callback.
 */
@Composable
fun BottomBar(
    modifier: Modifier = Modifier,
    screens: List<MainScreen.HomeScreen>,
    navController: NavController,
    contentPadding: PaddingValues,
    onLibraryPositioned: (Offset) -> Unit = {},
) {
    // The scope is remembered across recompositions and cancelled when the bar leaves composition,
    // so click handlers launch work tied to the bar's lifetime.
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A 1dp line in the onSecondary color separates the bar from the content above it.
        Divider(
            modifier = Modifier,
            color = MaterialTheme.colors.onSecondary,
            thickness = 1.dp,
        )
        // The Accompanist BottomNavigation takes contentPadding, so the caller's padding is
        // applied inside the bar's background rather than around it.
        com.google.accompanist.insets.ui.BottomNavigation(
            modifier = modifier,
            contentPadding = contentPadding,
            backgroundColor = MaterialTheme.colors.background,
        ) {
            // Reading the back stack entry as State recomposes this block on every navigation.
            // Before a graph is set the entry is null, currentDestination is null, and no item is
            // selected.
            val navBackStackEntry by navController.currentBackStackEntryAsState()
            val currentDestination = navBackStackEntry?.destination

            // Selection checks the whole destination hierarchy, so a tab stays highlighted while
            // the user is on a destination nested inside a graph whose route equals the tab's
            // route.
            screens.forEach { screen ->
                BottomNavigationItem(
                    selected = currentDestination?.hierarchy?.any { it.route == screen.route } == true,
                    onClick = {
                        scope.launchSafe {
                            // NavController.navigate throws IllegalArgumentException when the
                            // route is not in the graph, and the call runs inside catchEither.
                            catchEither {
                                navController.navigate(screen.route) {
                                    // Pop up to the start destination of the graph to
                                    // avoid building up a large stack of destinations
                                    // on the back stack as users select items
                                    popUpTo(navController.graph.findStartDestination().id) {
                                        // saveState here works with restoreState below to give
                                        // each tab its own back stack. Going from Discover to
                                        // Library pops to the start destination, saves Discover's
                                        // stack and restores any stack Library had saved.
                                        saveState = true
                                    }
                                    // Avoid multiple copies of the same destination when
                                    // reselecting the same item
                                    launchSingleTop = true
                                    // Restore state when reselecting a previously selected item
                                    restoreState = true
                                }
                            }
                        }
                    },
                    icon = {
                        Icon(
                            painter = painterResource(
                                id = when (screen) {
                                    // Icons and labels come from two separate when expressions,
                                    // here and in the label block, so a new home screen needs a
                                    // branch in both.
                                    MainScreen.HomeScreen.Discover -> R.drawable.tab_discover
                                    MainScreen.HomeScreen.Library -> R.drawable.tab_library
                                    MainScreen.HomeScreen.Extra -> R.drawable.tab_extra
                                    MainScreen.HomeScreen.TheUpdate -> R.drawable.tab_the_update
                                    MainScreen.HomeScreen.Statistics -> R.drawable.tab_profile
                                },
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(25.dp)
                                .onGloballyPositioned { coordinates ->
                                    if (screen is MainScreen.HomeScreen.Library) {
                                        // This runs after each layout pass that positions the
                                        // icon, so the callback can fire many times. It gets the
                                        // top-left corner of the 25dp Library icon in window
                                        // coordinates.
                                        onLibraryPositioned(coordinates.positionInWindow())
                                    }
                                },
                        )
                    },
                    modifier =
                        Modifier.layout { measurable, constraints ->
                            val placeable = measurable.measure(constraints)
                            // The item reports a height 22dp larger than measured and is drawn
                            // 22dp lower. At density 2, 22dp is 44px, so a 112px item reports
                            // 156px and starts at y=44.
                            layout(
                                placeable.width,
                                (placeable.height + 22.dp.toPx()).roundToInt(),
                            ) {
                                // placeRelative mirrors x for right-to-left layouts, but x is 0,
                                // so only the vertical shift has any effect.
                                placeable.placeRelative(x = 0, y = 22.dp.toPx().roundToInt())
                            }
                        },
                    label =
                        {
                            Text4Books(
                                text = stringResource(
                                    id = when (screen) {
                                        // The 40dp top padding pushes the label below the icon.
                                        // The Statistics tab reuses the profile title string.
                                        MainScreen.HomeScreen.Discover -> R.string.MAIN_discover
                                        MainScreen.HomeScreen.Library -> R.string.MAIN_library
                                        MainScreen.HomeScreen.Extra -> R.string.MAIN_extra
                                        MainScreen.HomeScreen.TheUpdate -> R.string.MAIN_the_update
                                        MainScreen.HomeScreen.Statistics -> R.string.COMMON_profile_title
                                    },
                                ),
                                modifier = Modifier.padding(top = 40.dp),
                                fontSize = MaterialTheme.dimens.bottomBar.fontTextBottomTab,
                                fontFamily = Archivio,
                            )
                        },
                    selectedContentColor = MaterialTheme.colors.primaryVariant,
                    unselectedContentColor = MaterialTheme.colors.backgroundFirst.copy(alpha = 0.64f),
                )
            }
        }
    }
}
