/*
 * Two composables draw empty-state screens. Both set their colors from isLight(), switching
 * between light and dark palette values, and take top and bottom padding that default to 20.dp.
 * Empty lays out a full-size column with a circular icon badge and a centered description. When
 * showButton is true, it then emits a separate full-size box whose bottom-centered outlined button
 * calls goToMain. EmptySearchContent lays out a column that fills only the width, with a
 * stacked-circle icon, a title and a description.
 */
package it.jalbedex.app.common.compose.empty

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.compose.button.JalbeDexCircleButton
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black60
import it.jalbedex.app.common.theme.blackDark48
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.blackDark96
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primary
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.common.theme.secondaryYellowLight

/**
 * buttonPadding has no default, so every caller must pass it. It becomes the vertical padding
 * around the bottom button, so it sets how far the button sits above the bottom edge and how much
 * space there is below it.
 */
@Composable
fun Empty(
    icon: Int,
    description: String,
    topPadding: Dp = 20.dp,
    bottomPadding: Dp = 20.dp,
    goToMain: () -> Unit,
    buttonPadding: Dp,
    showButton: Boolean = true
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .padding(start = 20.dp, top = topPadding, end = 20.dp, bottom = bottomPadding)
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        // The badge gets an empty onClick, so tapping it does nothing. In the light theme the
        // outer ring uses the same violet as the inner circle at 48% alpha. In the dark theme the
        // two parts use two separate dark tones.
        JalbeDexCircleButton(
            icon = icon,
            iconTint = MaterialTheme.colors.primaryVariant,
            size = 80.dp,
            onClick = {},
            iconSize = 32.dp,
            internalBackground = if (isLight()) secondaryVioletLight else blackDark88,
            externalBackground = if (isLight()) secondaryVioletLight.copy(alpha = .48f) else blackDark96
        )
        Spacer(modifier = Modifier.height(10.dp))
        // The 60.dp side padding is added to the column's own 20.dp. This leaves the description a
        // narrower centered block than the badge's row.
        Text4Books(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 60.dp),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = archivio,
            text = description,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
    }
    // The column and this Box are both emitted straight into the caller's layout, with no wrapper
    // shared between them. How the button is placed relative to the column therefore depends on
    // the parent layout. In a Box parent, for example, both fill the space and the button is drawn
    // over the lower part of the column.
    if (showButton) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // A transparent brush with a 1.dp primary border makes the button outlined rather than
            // filled. Its label comes from a string resource rather than a parameter, so callers
            // cannot change it.
            JalbeDexButton(
                text = stringResource(R.string.COMMON_discover_empty_section),
                backgroundBrush = Brush.color(Color.Transparent),
                textColor = MaterialTheme.colors.backgroundFirst,
                borderColor = primary,
                borderStroke = 1.dp,
                fontSize = 14.sp,
                minHeight = 48.dp,
                buttonPadding = PaddingValues(horizontal = 26.dp),
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = buttonPadding),
                onClick = { goToMain() }
            )
        }
    }
}

/**
 * Unlike Empty, this column uses fillMaxWidth instead of fillMaxSize. Its height wraps its
 * content, and it has no action button.
 */
@Composable
fun EmptySearchContent(
    icon: Int,
    title: String,
    description: String,
    topPadding: Dp = 20.dp,
    bottomPadding: Dp = 20.dp,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background)
            .padding(start = 20.dp, top = topPadding, end = 20.dp, bottom = bottomPadding)
    ) {
        Spacer(modifier = Modifier.height(4.dp))
        // The children are centered and drawn in order, each over the last. The 64.dp disc goes
        // first, then the 48.dp primary disc, then the 24.dp icon tinted white. This leaves an (64
        // − 48) / 2 = 8.dp ring of the outer color visible around the primary disc.
        Box(contentAlignment = Alignment.Center) {
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .size(64.dp)
                    .background(color = if (isLight()) secondaryYellowLight else blackDark88)
            )
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .size(48.dp)
                    .background(primary)
            )
            Image(
                painter = painterResource(id = icon),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(Color.White)
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // In the light theme the title uses the theme's primary color. In the dark theme it uses
        // backgroundFirst, the same color Empty uses for its description.
        Text4Books(
            color = if (isLight()) MaterialTheme.colors.primary else MaterialTheme.colors.backgroundFirst,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
            text = title,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The description uses fixed palette colors, black60 or blackDark48, rather than
        // MaterialTheme colors. It is set at 16.sp with normal weight, lighter than the bold 20.sp
        // title above it.
        Text4Books(
            color = if (isLight()) black60 else blackDark48,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = archivio,
            text = description,
            textAlign = TextAlign.Center
        )
    }
}
