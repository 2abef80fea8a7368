/*
 * Shows a listening time as a centered row of a tinted clock icon, the number in 16sp bold, and a
 * small 8sp "min" label. The row aligns its children to the bottom. The icon and the label each
 * add bottom padding to sit higher against the taller number. Previews render 314 in light and
 * dark themes, and the private lambdas render 24 and 26.
 */
package it.jalbedex.app.common.compose.detail

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst

/**
 * The value is inserted by string interpolation with no formatting or unit conversion, so 314
 * reads "314 min" and zero or negative numbers appear as given.
 */
@Composable
fun DetailListenTimeItem(value: Int) {

    // Alignment.Bottom puts the bottoms of all three children on one line. The 4dp and 6dp bottom
    // paddings below are what raise the icon and the label relative to the number.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Bottom
    ) {
        // The padding comes after size(20.dp), so it sits inside the 20dp box. With 4dp taken at
        // the end and the bottom, the clock is drawn in a 16 by 16dp area.
        Image(
            modifier = Modifier
                .size(20.dp)
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 4.dp,
                    bottom = 4.dp
                ),
            colorFilter = ColorFilter.tint(MaterialTheme.colors.primaryVariant),
            painter = painterResource(R.drawable.clock),
            contentDescription = null
        )
        Text4Books(
            text = "$value",
            modifier = Modifier,
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio
        )
        // includeFontPadding = false removes the platform's extra spacing above and below the
        // glyphs. That leaves the 6dp bottom padding as the only control over how high the small
        // label sits beside the number.
        Text4Books(
            text = "min",
            modifier = Modifier
                .wrapContentSize()
                .padding(
                    start = 1.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 6.dp
                ),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 8.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
            style = TextStyle(
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )
    }
}

/**
 * The preview names say DetailTitleItem, but the previews render DetailListenTimeItem.
 */
@Preview(
    name = "DetailTitleItemPreview"
)
@Composable
private fun DetailTitleItemPreview() {
    JalbeDexTheme(false) {
        DetailListenTimeItem(314)
    }
}

@Preview(
    name = "DetailTitleItemDarkPreview",
    uiMode = UI_MODE_NIGHT_YES,
    showBackground = true
)
@Composable
private fun DetailTitleItemDarkPreview() {
    JalbeDexTheme(true) {
        DetailListenTimeItem(314)
    }
}

/**
 * These two differ only in value, 24 versus 26.
 */
private val lambda1: @Composable () -> Unit = {
    DetailListenTimeItem(value = 24)
}

private val lambda2: @Composable () -> Unit = {
    DetailListenTimeItem(value = 26)
}
