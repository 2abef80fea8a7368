/*
 * Builds a top app bar whose title is laid over a blank Material TopAppBar rather than placed in
 * its title slot. The title-string variant renders its text with Text4Books and passes it to the
 * content-slot variant. That variant stacks the bar and a padded, centered Box inside one outer
 * Box. The navigation slot defaults to an arrow or close icon picked by IconType and tinted with
 * contentColor, and its clicks go to onNavigationClicked. The spacer variant draws an invisible
 * bar to reserve the same height.
 */
package it.jalbedex.app.common.compose.topappbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst

@Composable
fun JalbeDexTopAppBarSpacer() {
    // Alpha 0 keeps the bar in layout at its measured height but draws nothing. The default
    // onNavigationClicked is empty, so a tap on the hidden button does nothing.
    JalbeDexTopAppBar(Modifier.fillMaxWidth().alpha(0f))
}

@Composable
fun JalbeDexTopAppBar(
    modifier: Modifier = Modifier,
    title: String = "",
    textSize: TextUnit = 18.sp,
    fontWeight: FontWeight = FontWeight.Bold,
    type: IconType = IconType.Back,
    backgroundColor: Color = MaterialTheme.colors.background,
    contentColor: Color = MaterialTheme.colors.backgroundFirst,
    onNavigationClicked: () -> Unit = {},
    navigation: @Composable () -> Unit = {
        val icon = when (type) {
            // The default navigation lambda reads type and contentColor from this same call. If a
            // caller passes its own navigation, type no longer affects the icon.
            IconType.Back -> Icons.Filled.ArrowBack
            IconType.Close -> Icons.Filled.Close
        }
        Icon(
            imageVector = icon,
            contentDescription = "",
            tint = contentColor,
        )
    },
    spacing: Int = 1,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // The title goes into the content slot. Of the parameters, only title, textSize and fontWeight
    // are used just for that text.
    JalbeDexTopAppBar(
        modifier = modifier,
        type = type,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        onNavigationClicked = onNavigationClicked,
        navigation = navigation,
        spacing = spacing,
        actions = actions,
    ) {
        // One line with ellipsis cuts a long title short inside the padded area instead of
        // wrapping it.
        Text4Books(
            text = title,
            color = contentColor,
            fontSize = textSize,
            fontWeight = fontWeight,
            fontFamily = archivio,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
fun JalbeDexTopAppBar(
    modifier: Modifier = Modifier,
    type: IconType = IconType.Back,
    backgroundColor: Color = MaterialTheme.colors.background,
    contentColor: Color = MaterialTheme.colors.backgroundFirst,
    onNavigationClicked: () -> Unit = {},
    navigation: @Composable () -> Unit = {
        val icon = when (type) {
            IconType.Back -> Icons.Filled.ArrowBack
            IconType.Close -> Icons.Filled.Close
        }
        Icon(
            imageVector = icon,
            contentDescription = "",
            tint = contentColor,
        )
    },
    spacing: Int = 1,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable BoxScope.() -> Unit,
) {
    // The outer Box centers both children, so the title Box sits over the TopAppBar. The caller's
    // modifier is chained after fillMaxWidth.
    Box(
        modifier = Modifier.fillMaxWidth().then(modifier),
        contentAlignment = Alignment.Center,
    ) {
        // The empty title slot means this bar only supplies height, background, the navigation
        // button and the actions. Its contentColor is primary, while the default icon sets its own
        // tint.
        TopAppBar(
            title = { },
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = {
                IconButton(onClick = onNavigationClicked) {
                    navigation()
                }
            },
            actions = actions,
            backgroundColor = backgroundColor,
            contentColor = MaterialTheme.colors.primary,
            elevation = 0.dp,
        )

        //Custom Title to handle any space
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 50.dp, end = (spacing * 50).dp),
            contentAlignment = Alignment.Center,
        ) {
            // Content is centered in the space left by the padding. Start padding of 50dp clears
            // the navigation button, and end padding is spacing times 50dp. For example, spacing 2
            // reserves 100dp for actions, and spacing 0 lets the title reach the right edge.
            content()
        }
    }
}

@Preview
@Composable
private fun JalbeDexTopAppBarPreview() {
    // The theme body is empty, so this preview shows no bar.
    JalbeDexTheme(false) {
    }
}

@Preview
@Composable
private fun JalbeDexTopAppBarDarkPreview() {
    JalbeDexTheme(true) {
    }
}
