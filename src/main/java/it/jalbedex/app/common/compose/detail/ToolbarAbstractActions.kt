/*
 * Draws the top toolbar for an abstract's detail screen, with a back arrow at the start and a
 * "more" dots image at the end, both tinted with the theme's backgroundFirst colour. The row sits
 * below the system-bar inset, and taps go out through the two callbacks the caller supplies. Two
 * previews render it with mock data, one in the light theme and one in the dark theme.
 */
package it.jalbedex.app.common.compose.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.abstracts.AbstractDetailPreview

@Composable
fun ToolbarAbstractActions(abstract: AbstractDetailPreview, onBack: () -> Unit, onDotsClicked: (String, String?) -> Unit) {
    // Only the top value of these insets is used, so the toolbar starts just below the status bar
    // and is not drawn behind it.
    val systemBarPadding = WindowInsets.systemBars.asPaddingValues()
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top padding comes before the height, so the height applies inside the padding and
        // the row's total height is the inset plus 56dp; a 24dp inset, for example, gives an 80dp
        // row. SpaceBetween places the back box at the start and the dots box at the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = systemBarPadding.calculateTopPadding())
                .height(56.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The size is set before clickable, so the whole 56dp square acts as the back tap
            // target.
            Box(
                modifier = Modifier
                    .width(56.dp)
                    .height(56.dp)
                    .clickable { onBack() }, contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "",
                    tint = MaterialTheme.colors.backgroundFirst
                )
            }
            // Clickable comes before the end padding, so the 16dp padding also responds to taps.
            // The handler passes the abstract's id and null as the second argument.
            Box(
                modifier = Modifier
                    .clickable { onDotsClicked(abstract.id, null) }
                    .padding(end = 16.dp), contentAlignment = Alignment.Center
            ) {
                // The drawable is picked by isLight(), but both variants are then tinted with
                // backgroundFirst. ContentScale.None draws the image at its own size without
                // scaling.
                Image(
                    painter = painterResource(if (isLight()) R.drawable.dots_light_more_horizontal else R.drawable.dots_dark_more_horizontal),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 4.dp),
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.backgroundFirst),
                )
            }
        }
    }
}

@Preview("Light")
@Composable
private fun ToolbarAbstractActionsPreview() {
    JalbeDexTheme(darkTheme = false) {
        ToolbarAbstractActions(
            abstract = AbstractDetailPreview.mock(),
            onBack = {},
            onDotsClicked = { _, _ -> }
        )
    }
}

@Preview("Dark")
@Composable
private fun ToolbarAbstractActionsDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        ToolbarAbstractActions(
            abstract = AbstractDetailPreview.mock(),
            onBack = {},
            onDotsClicked = { _, _ -> }
        )
    }
}
