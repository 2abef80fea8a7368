/*
 * Draws a rounded, full-width, 48 dp tap target with an icon and a bold label, and passes its
 * PathModule to the readMoreBooks callback when tapped. The background color and the icon both
 * follow isLight(), so the two switch together between light and dark themes. Three previews
 * render it with PathModule.mock(), and two of them run inside JalbeDexTheme so that both branches
 * are exercised.
 */
package it.jalbedex.app.paths.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark92
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.entity.path.PathModule

/**
 * Modifier order matters here: clip comes first, so the press ripple from clickable and the fill
 * from background are both cut to the 8 dp rounded corners. The click lambda captures pathModule,
 * so a tap always reports the module this item was built with.
 */
@Composable
fun PathReadMoreItem(
    readMoreBooks: (pathModule: PathModule) -> Unit,
    pathModule: PathModule
) = Row(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .height(48.dp)
            .clickable { readMoreBooks(pathModule) }
            .background(
                color = if (isLight()) secondaryVioletLight else blackDark92,
                shape = RoundedCornerShape(8.dp)
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Uses the same isLight() test as the background, which keeps the icon variant matched to
        // the fill color. contentDescription is null, so accessibility services read only the
        // label beside it.
        Image(
            painter = painterResource(
                id = if (isLight()) {
                    R.drawable.read_more_chapter
                } else {
                    R.drawable.read_more_chapter_dark
                }
            ),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
        Spacer(Modifier.width(8.dp))
        // The label string comes from the skill module's resources and is named in full because R
        // in this file refers to the common module.
        Text4Books(
            text = stringResource(it.jalbedex.app.skill.R.string.SKILL_read_more_chapter),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio
        )
    }

/**
 * Unthemed preview; the light and dark previews below wrap it in JalbeDexTheme so both icon
 * variants can be checked.
 */
@Preview(showBackground = true, device = Devices.PIXEL_4)
@Composable
fun ReadMoreItemPreview() =
    PathReadMoreItem(
        readMoreBooks = { },
        pathModule = PathModule.mock()
    )

@Preview(showBackground = true)
@Composable
private fun ReadMoreItemLightPreview() =
    JalbeDexTheme(darkTheme = false) { ReadMoreItemPreview() }

@Preview(showBackground = true)
@Composable
private fun ReadMoreItemDarkPreview() =
    JalbeDexTheme(darkTheme = true) { ReadMoreItemPreview() }
