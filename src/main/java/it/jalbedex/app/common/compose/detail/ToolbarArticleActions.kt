package it.jalbedex.app.common.compose.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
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
import it.jalbedex.app.entity.articles.ArticleDetail

/**
 * Written for the article screen (no body of it came with the app): the back arrow and the dots
 * menu below the status bar, as ToolbarAbstractActions draws them; the dots pass the article id
 * and, as its type, its podcast's id (as the lists' items do).
 */
@Composable
fun ToolbarArticleActions(onBack: () -> Unit, onDotsClicked: (String, String?) -> Unit, data: ArticleDetail) {
    ToolbarBackAndDots(onBack = onBack, onDots = { onDotsClicked(data.id, data.podcastId) })
}

/** The back arrow at the start and the dots at the end of a 56dp row below the status bar. */
@Composable
internal fun ToolbarBackAndDots(onBack: () -> Unit, onDots: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = WindowInsets.systemBars.asPaddingValues().calculateTopPadding())
            .height(56.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.width(56.dp).height(56.dp).clickable { onBack() },
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "",
                tint = MaterialTheme.colors.backgroundFirst,
            )
        }
        Box(
            modifier = Modifier.clickable { onDots() }.padding(end = 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(if (isLight()) R.drawable.dots_light_more_horizontal else R.drawable.dots_dark_more_horizontal),
                contentDescription = null,
                modifier = Modifier.padding(end = 4.dp),
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(MaterialTheme.colors.backgroundFirst),
            )
        }
    }
}

@Preview("Light")
@Composable
private fun ToolbarArticleActionsPreview() {
    JalbeDexTheme(darkTheme = false) {
        ToolbarArticleActions(onBack = {}, onDotsClicked = { _, _ -> }, data = ArticleDetail.mock())
    }
}
