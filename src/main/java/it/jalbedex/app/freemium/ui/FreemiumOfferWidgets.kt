/*
 * Stateless building blocks of the offer page. Each one takes its placement Modifier from the
 * caller and adds only width, padding and styling, so the order of the pieces and the space
 * between them are decided where they are composed. The texts are centred in the archivio font,
 * and the only interaction is the close icon, which reports back through onClose.
 */
package it.jalbedex.app.freemium.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.html.HtmlText
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst

/**
 * The pieces of the freemium offer page (FreemiumOfferContent): close row, offer image, label,
 * title, price box, and the coach line of the AI plans.
 */
@Composable
fun FreemiumCloseRow(modifier: Modifier, onClose: () -> Unit) {
    // Puts the icon in the top-end corner, inset 16dp from the top and 9dp from the end.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 16.dp, end = 9.dp),
        contentAlignment = Alignment.TopEnd
    ) {
        // Only the 24dp icon takes clicks, not the whole row. With a null contentDescription the
        // icon has no spoken label.
        Icon(
            painter = painterResource(R.drawable.close),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickable { onClose() },
            tint = MaterialTheme.colors.backgroundFirst
        )
    }
}

@Composable
fun FreemiumImageWidget(modifier: Modifier, img: String?) {
    // Fit keeps the whole image visible at its own aspect ratio within the full width. The 8dp
    // clip rounds its corners to match the price box.
    AsyncImage(
        model = img,
        contentDescription = null,
        contentScale = ContentScale.Fit,
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
    )
}

@Composable
fun FreemiumText1Widget(modifier: Modifier, text: String) {
    // The small label above the title: 14sp bold in primaryVariant.
    Text4Books(
        text = text,
        modifier = modifier.fillMaxWidth(),
        color = MaterialTheme.colors.primaryVariant,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = archivio,
        textAlign = TextAlign.Center
    )
}

@Composable
fun FreemiumText2Widget(modifier: Modifier, dataStr: AnnotatedString) {
    // Takes an AnnotatedString so the caller can style parts of the title. A 32sp line height
    // against 26sp text leaves 6sp between wrapped lines.
    Text4Books(
        text = dataStr,
        modifier = modifier.fillMaxWidth(),
        color = MaterialTheme.colors.backgroundFirst,
        fontSize = 26.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = archivio,
        textAlign = TextAlign.Center,
        lineHeight = 32.sp
    )
}

/**
 * belowPrice may hold HTML, as the offer texts of the CMS do.
 */
@Composable
fun FreemiumPriceBox(modifier: Modifier, belowPrice: String) {
    // The border comes before the padding, so the 1dp outline sits on the outer edge and the 16dp
    // padding lies inside it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, MaterialTheme.colors.onSecondary, RoundedCornerShape(8.dp))
            .padding(16.dp)
    ) {
        // Fills the box width, so the centring spans the whole box rather than only the text's own
        // width.
        HtmlText(
            text = belowPrice,
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 14.sp,
            fontFamily = archivio,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * A feature line under the AI plans; struck through when the selected plan does not include it.
 */
@Composable
fun SubscriptionAiText(text: String, isNotIncluded: Boolean) {
    // A line that is not included changes both colour and decoration, so colour alone does not
    // have to mark it. The 20dp side padding narrows it more than the full-width pieces.
    Text4Books(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        color = if (isNotIncluded) MaterialTheme.colors.secondary else MaterialTheme.colors.backgroundFirst,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = archivio,
        textDecoration = if (isNotIncluded) TextDecoration.LineThrough else null,
        textAlign = TextAlign.Center
    )
}
