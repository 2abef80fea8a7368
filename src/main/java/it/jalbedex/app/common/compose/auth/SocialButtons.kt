/*
 * Renders a pair of social-login controls in two layouts: full-width text buttons stacked with a
 * gap, or small circular icon buttons in a row. Both layouts share the same two drawables and only
 * forward taps to the caller's onGoogleClicked and onFacebookClicked lambdas, so all login logic
 * stays with the caller. Colours come from theme values and fixed white backgrounds.
 */
package it.jalbedex.app.common.compose.auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black10
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * Emits the two buttons and a Spacer with no container of its own, so the caller's parent decides
 * the layout; the Spacer adds only height, so it separates them only inside a vertical parent.
 * Google comes first here.
 */
@Composable
fun SocialButtons(
    onFacebookClicked: () -> Unit,
    onGoogleClicked: () -> Unit
) {
    // A null iconTint keeps the drawable's own colours, and the 48dp minHeight keeps the button
    // from shrinking below that even with short text.
    JalbeDexButton(
        text = stringResource(R.string.COMMON_google_button),
        modifier = Modifier
            .fillMaxWidth()
            .coloredShadow(
                color = primaryBlack,
                alpha = 0.04f,
                borderRadius = 8.dp,
                shadowRadius = 4.dp,
            ),
        icon = R.drawable.google,
        iconTint = null,
        shape = RoundedCornerShape(10.dp),
        backgroundBrush = Brush.color(Color.White),
        textColor = primaryBlack,
        borderColor = black10,
        borderStroke = 1.dp,
        minHeight = 48.dp,
        onClick = onGoogleClicked
    )

    Spacer(modifier = Modifier.height(24.dp))

    // Styled exactly like the Google button; only text, icon and callback differ, so any styling
    // change must be copied to both to keep the pair matching.
    JalbeDexButton(
        text = stringResource(R.string.COMMON_facebook_button),
        modifier = Modifier
            .fillMaxWidth()
            .coloredShadow(
                color = primaryBlack,
                alpha = 0.04f,
                borderRadius = 8.dp,
                shadowRadius = 4.dp,
            ),
        icon = R.drawable.facebook_round,
        iconTint = null,
        shape = RoundedCornerShape(10.dp),
        backgroundBrush = Brush.color(Color.White),
        textColor = primaryBlack,
        borderColor = black10,
        borderStroke = 1.dp,
        minHeight = 48.dp,
        onClick = onFacebookClicked
    )
}

/**
 * The caller's modifier applies only to the outer Row; each circle keeps its fixed 48dp size
 * whatever the Row is given. Facebook comes first here, the reverse of SocialButtons.
 */
@Composable
fun SocialCircularButtons(
    onFacebookClicked: () -> Unit,
    onGoogleClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The border colour is the theme's backgroundFirst at 16% alpha, so it changes with the
        // theme, while the fill stays white in every theme.
        Box(
            modifier = Modifier
                .size(48.dp)
                .background(color = Color.White, shape = CircleShape)
                .border(
                    1.dp,
                    MaterialTheme.colors.backgroundFirst.copy(alpha = 0.16f),
                    CircleShape
                )
                .clickable { onFacebookClicked() },
            contentAlignment = Alignment.Center
        ) {
            // A 22dp icon centred in a 48dp circle leaves (48 - 22) / 2 = 13dp on each side.
            Image(
                painter = painterResource(R.drawable.facebook_round),
                contentDescription = null,
                modifier = Modifier.size(22.dp)
            )
        }
        Spacer(modifier = Modifier.width(24.dp))
        // Unlike the Facebook circle, this border is 1dp only when isLight() is true and 0dp
        // otherwise, so in a dark theme the Google circle has no visible outline.
        Box(
            modifier = Modifier
                .size(48.dp)
                .background(color = Color.White, shape = CircleShape)
                .border(
                    if (isLight()) 1.dp else 0.dp,
                    MaterialTheme.colors.backgroundFirst.copy(alpha = 0.16f),
                    CircleShape
                )
                .clickable { onGoogleClicked() },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.google),
                contentDescription = null,
                modifier = Modifier.size(22.dp)
            )
        }
    }
}
