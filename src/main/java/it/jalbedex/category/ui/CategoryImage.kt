/*
 * Draws the category screen's header: a full-width, surface-coloured box that is heightBg plus
 * half of heightImage tall, with the category's picture at the bottom centre. The picture is
 * heightImage square and cropped, and it follows the theme. A null categoryWithFeedback passes
 * null both to jalbeDexPainter and as the content description.
 */
package it.jalbedex.category.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import it.jalbedex.app.common.extension.jalbeDexPainter
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.category.CategoryWithFeedback

/**
 * Header of the category screen: a band heightBg tall with the category's picture, heightImage
 * square, at its bottom; the dark picture is used in the dark theme.
 */
@Composable
internal fun CategoryImage(heightBg: Dp, categoryWithFeedback: CategoryWithFeedback?, heightImage: Dp) {
    val category = categoryWithFeedback?.category
    // The extra half image height lets the picture's lower half sit below heightBg. For example,
    // heightBg 200.dp and heightImage 120.dp give a 260.dp box, with the picture spanning 140.dp
    // to 260.dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(heightBg + heightImage / 2)
            .background(MaterialTheme.colors.surface),
        contentAlignment = Alignment.BottomCenter,
    ) {
        Image(
            painter = jalbeDexPainter(if (isLight()) category?.image else category?.imageDark),
            contentDescription = category?.name,
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(heightImage),
        )
    }
}
