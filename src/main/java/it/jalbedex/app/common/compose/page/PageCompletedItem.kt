/*
 * Shows a centred, theme-coloured message marking that paged loading has finished, with vertical
 * spacing around it. Two previews render it under the light and the dark theme.
 */
package it.jalbedex.app.common.compose.page

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.black60
import it.jalbedex.app.common.theme.isLight

@Composable
fun PageCompletedItem(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.padding(horizontal = 0.dp, vertical = 24.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text4Books(
            text = stringResource(R.string.COMMON_page_loading_completed),
            color = if (isLight()) black60 else Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = archivio,
            textAlign = TextAlign.Center,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PageCompletedItemPreview() {
    // darkTheme is passed explicitly here rather than read from the system setting.
    JalbeDexTheme(darkTheme = false) {
        PageCompletedItem()
    }
}

@Preview(
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun PageCompletedItemDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        PageCompletedItem()
    }
}
