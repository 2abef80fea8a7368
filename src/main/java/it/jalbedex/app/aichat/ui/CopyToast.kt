/*
 * Draws a card that confirms a copy action. It holds a tinted copy icon inside a circle, a
 * localized message and a close button. The card keeps no visibility state of its own. Tapping
 * close only reports false, false through the callback, so the caller owns whatever state shows or
 * hides the card. Three previews render it under the light and dark themes with callbacks that do
 * nothing.
 */
package it.jalbedex.app.aichat.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.aichat.R
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.extension.noIndicationClickable
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.common.theme.secondaryYellowLight

/**
 * The two-Boolean callback is the composable's only output. The previews name its arguments
 * isAiCardVisible and isToastVisible, and the card itself only ever passes false for both.
 */
@Composable
fun CopyToast(
    modifier: Modifier = Modifier,
    isToastVisible: (Boolean, Boolean) -> Unit,
) {
    // Modifier order matters here. The shadow comes before clip so the rounded clip does not cut
    // it off. Background and border come after clip so they follow the 8dp corners. Padding comes
    // last, so the 76dp height minus 2 × 16dp leaves 44dp for the row, which exactly fits the 44dp
    // icon circle.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(76.dp)
            .coloredShadow(
                primaryBlack,
                alpha = 0.04f,
                shadowRadius = 8.dp,
                offsetY = 4.dp
            )
            .clip(
                RoundedCornerShape(8.dp),
            )
            .background(MaterialTheme.colors.surface)
            .border(1.dp, MaterialTheme.colors.onSecondary, RoundedCornerShape(8.dp))
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The circle fill follows isLight(), while the icon tint below comes from the theme's
            // primaryVariant in both modes.
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .background(
                        if (isLight()) secondaryYellowLight else blackDark88,
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.copy),
                    contentDescription = "Copy",
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.primaryVariant),
                )
            }

            Spacer(modifier = Modifier.width(10.dp))
            // weight(1f) gives the text whatever width is left after the 44dp circle, the 10dp
            // spacer and the 30dp close box, which keeps the close button pinned to the end edge
            // even with long translations.
            Text4Books(
                stringResource(R.string.AI_CHAT_copy_toast),
                Modifier.fillMaxWidth().weight(1f),
                fontSize = 14.sp,
                fontFamily = archivio,
                color = MaterialTheme.colors.backgroundFirst,
                lineHeight = 22.sp
            )
            // The 30dp box is larger than the 18dp icon it holds, and CenterEnd pushes the icon
            // against the card's inner edge.
            Box(
                modifier = Modifier
                    .size(30.dp)
                    .noIndicationClickable {
                        // Both flags go out as false, so whoever supplies the callback decides
                        // what hiding means.
                        isToastVisible.invoke(false, false)
                    }, contentAlignment = Alignment.CenterEnd
            ) {
                Icon(
                    painterResource(R.drawable.close), "",
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colors.backgroundFirst
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun CopyToastPreview() {
    JalbeDexTheme(darkTheme = false) {
        // The empty lambda makes the close tap a no-op in the preview.
        CopyToast() { isAiCardVisible, isToastVisible ->

        }
    }
}


@Preview(
    "ToastSkillLight",
    showBackground = true,
    widthDp = 375,
    backgroundColor = 0xffffffff,
)
@Composable
private fun ToastSkillLightPreview() {
    JalbeDexTheme(darkTheme = false) {
        CopyToast() { isAiCardVisible, isToastVisible ->

        }
    }
}

/**
 * Uses the same layout as the light preview, but with darkTheme = true, so the isLight() branch
 * and the theme colors switch to their dark values.
 */
@Preview(
    "ToastSkillDark",
    showBackground = true,
    widthDp = 375,
    backgroundColor = 0xFF000000
)
@Composable
private fun ToastSkillDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        CopyToast() { isAiCardVisible, isToastVisible ->

        }
    }
}
