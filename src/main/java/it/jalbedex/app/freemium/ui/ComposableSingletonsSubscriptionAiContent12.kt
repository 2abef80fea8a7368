/*
 * Renders the fixed heading "Incluso nel piano:" as a lazy list item through Text4Books, in bold
 * archivio at 16 sp, start-aligned and tinted with the theme's primaryVariant colour.
 */
package it.jalbedex.app.freemium.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio

internal object ComposableSingletonsSubscriptionAiContent12 {

    val content: @Composable LazyItemScope.() -> Unit = {
        Text4Books(
            text = "Incluso nel piano:",
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp),
            color = MaterialTheme.colors.primaryVariant,
            fontSize = 16.sp,
            fontFamily = archivio,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            lineHeight = 22.sp,
        )
    }
}
