/*
 * Renders the freemium offer screen from a FreemiumOfferState. LoadingError shows the content only
 * once state.data holds data, and its retry calls onRetry. The content has a scrollable list: a
 * close row, an image, a label, a highlighted title and an optional price box. A fixed footer with
 * the action button sits below the list. Server text placeholders %discounted_price% and
 * %full_price% are filled from the plan's pricing phases. Overlays are stacked last in the Box, so
 * they draw above the content: a last-chance sheet when a subscription card exists, then the
 * activation error and loading layers driven by state.activation.
 */
package it.jalbedex.app.freemium.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.compose.lazydata.LoadingError
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.extension.spanStringWithPrimaryColor
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.freemium.data.FreemiumOfferState
import it.jalbedex.app.freemium.data.SubscriptionFreemiumCard

@Composable
fun FreemiumOfferContent(
    back: () -> Unit = {},
    closeAndOpenUrl: (url: String) -> Unit = {},
    onRetry: () -> Unit = {},
    state: FreemiumOfferState,
    onPurchaseClicked: (SubscriptionFreemiumCard?) -> Unit = {},
    onActivationRetryClicked: () -> Unit = {},
    onCustomerServiceClicked: () -> Unit = {}
) {

    StatusBarTransparent()
    // The navigation-bar and IME padding on this root keep the pinned footer clear of the system
    // bar and keyboard; freemiumData is the loaded value LoadingError passes to the content
    // lambda.
    LoadingError(
        data = state.data,
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colors.background)
            .navigationBarsPadding()
            .imePadding(),
        onRetryClicked = { onRetry() }
    ) { freemiumData ->
        val listState = rememberLazyListState()

        // These are read through state.data.dataOrNull() chains, so each is null if any link is
        // missing; a null card skips the last-chance overlay, and null prices become empty strings
        // in the placeholders.
        val card = state.data.dataOrNull()?.subscriptions
        val price = state.data.dataOrNull()?.subscriptions?.plan?.subscriptionOfferDetails
            ?.pricingPhases?.introductoryPrice?.price

        val fullPrice = state.data.dataOrNull()?.subscriptions?.plan?.subscriptionOfferDetails
            ?.pricingPhases?.price

        var btnLabel = ""
        // Splits the title on both tags and drops blank pieces, so text inside and outside the
        // tags ends up in the list. For example, "Get <strong>%discounted_price%</strong> off"
        // with price "€1" becomes "Get <strong>€1</strong> off", then ["Get ", "€1</strong> off"],
        // then ["Get ", "€1", " off"].
        val boldParts =
            freemiumData.freemiumOffer.offer?.title?.replace("%discounted_price%", price ?: "")
                ?.split("<strong>")
                ?.flatMap { it.split("</strong>") }
                ?.filter { it.isNotBlank() }

        // The styled title is built from the unreplaced title with boldParts as the list; a
        // missing offer or title falls back to an empty AnnotatedString, so the title item still
        // renders.
        var offerTitle =
            freemiumData.freemiumOffer.offer?.title?.spanStringWithPrimaryColor(
                list = boldParts,
                prefix = "<strong>"
            ) ?: AnnotatedString("")
        val offerImage = freemiumData.freemiumOffer.offer?.img

        Box(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxSize()) {

                // weight(1f) gives the list only the height left after the divider and footer, so
                // the list scrolls while the footer stays pinned at the bottom.
                LazyColumn(
                    state = listState,
                    modifier = Modifier
                        .background(color = MaterialTheme.colors.background).fillMaxSize()
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            top = 0.dp,
                            bottom = 0.dp
                        )
                        .weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    //close button
                    item(key = "close") {
                        // The close row only calls back; it does not go through the purchase or
                        // redirect logic of the footer button.
                        FreemiumCloseRow(modifier = Modifier) {
                            back()
                        }
                    }
                    //space
                    item { Spacer(modifier = Modifier.height(10.dp)) }
                    //image
                    item(key = "image") {
                        FreemiumImageWidget(
                            modifier = Modifier, img = offerImage
                        )
                    }
                    //space
                    item(key = "first_spacer") {
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                    //label
                    item(key = "label") {
                        FreemiumText1Widget(
                            modifier = Modifier,
                            text = freemiumData.freemiumOffer.offer?.label ?: ""
                        )
                    }
                    //space
                    item(key = "second_spacer") { Spacer(modifier = Modifier.height(10.dp)) }
                    //title
                    item(key = "title") {
                        FreemiumText2Widget(
                            modifier = Modifier,
                            dataStr = offerTitle
                        )
                    }
                    //space
                    item(key = "third_spacer") { Spacer(modifier = Modifier.height(12.dp)) }
                    //text box
                    val priceBelowList = freemiumData.freemiumOffer.offer?.belowPrice

                    // %full_price% is replaced with the plan's base price, or with an empty string
                    // when no price is available.
                    val belowPriceList = priceBelowList?.replace("%full_price%", fullPrice ?: "")

                    // The price box item is added only when the offer has belowPrice text;
                    // otherwise the list goes straight to the final spacer.
                    belowPriceList?.let { price ->
                        item(key = "box") {
                            FreemiumPriceBox(
                                modifier = Modifier,
                                belowPrice = price
                            )
                        }
                    }
                    //space
                    item { Spacer(modifier = Modifier.height(16.dp)) }
                }
                // The redirect URL and the below-button text are read outside the footer Column
                // because the footer height below depends on belowBtn.
                val thankBtnURL =
                    freemiumData.freemiumOffer.offer?.thankYouBtnCustomRedirect
                val belowBtn = freemiumData.freemiumOffer.offer?.btnBelow

                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.onSecondary
                )
                // The footer is 96dp without below-button text and 116dp with it; the extra 20dp
                // holds the 8dp spacer and the 12sp line.
                Column(
                    modifier = Modifier
                        .height(if (belowBtn.isNullOrEmpty()) 96.dp else 116.dp)
                        .background(color = MaterialTheme.colors.background)
                        .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 0.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // If the offer or its btnLabel is null, btnLabel stays "" and the button shows
                    // no text.
                    freemiumData.freemiumOffer.offer?.btnLabel?.let { btnLabel = it }

                    // The keys make remember rebuild the click lambda whenever the data, card, URL
                    // or any callback changes, so a click never uses stale values. btnLabel is not
                    // a key because the lambda does not read it.
                    val onClick =
                        remember(
                            freemiumData,
                            onPurchaseClicked,
                            card,
                            thankBtnURL,
                            closeAndOpenUrl,
                            back
                        ) {
                            {
                                // The decision order is: a non-empty planId buys, passing card,
                                // which may be null; otherwise a non-empty thank-you URL closes
                                // and opens it; otherwise the click just goes back.
                                if (!freemiumData.freemiumOffer.offer?.planId.isNullOrEmpty()) {
                                    onPurchaseClicked(card)
                                } else {
                                    if (!thankBtnURL.isNullOrEmpty()) {
                                        closeAndOpenUrl(thankBtnURL)
                                    } else {
                                        back()
                                    }
                                }
                            }
                        }

                    JalbeDexButton(
                        text = btnLabel,
                        modifier = Modifier
                            .fillMaxWidth(),
                        onClick = onClick,
                        shape = RoundedCornerShape(24.dp),
                        backgroundBrush = Brush.color(MaterialTheme.colors.primary),
                        fontSize = 16.sp,

                        minHeight = 48.dp,
                    )
                    // The same isNullOrEmpty check sets the footer height, so the text appears
                    // exactly when the taller footer is used.
                    if (!belowBtn.isNullOrEmpty()) {
                        Spacer(modifier = Modifier.height(8.dp))
                        Text4Books(
                            text = belowBtn,
                            modifier = Modifier
                                .fillMaxWidth(),
                            color = MaterialTheme.colors.secondary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = archivio,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
            // The last-chance sheet exists only with a subscription card and gets
            // state.isPurchaseCancelled to decide its own display; a purchase from it goes through
            // the same onPurchaseClicked.
            if (card != null) {
                SubscriptionFreemiumLastChance(
                    card,
                    state.isPurchaseCancelled,
                    onPurchaseClicked = onPurchaseClicked,
                    close = back
                )
            }

            // The error layer is visible only while activation is LazyData.Error; its retry and
            // customer-service actions go to the caller's callbacks.
            SubscriptionFreemiumActivationError(
                onRetryClicked = onActivationRetryClicked,
                onCustomerServiceClicked = onCustomerServiceClicked,
                modifier = Modifier.fillMaxSize(),
                visible = state.activation is LazyData.Error
            )

            // Loading is drawn last and so covers everything else; it shows only while activation
            // is LazyData.Loading, and activation cannot be Loading and Error at once, so it never
            // appears together with the error layer.
            Loading(
                modifier = Modifier.fillMaxSize(),
                visible = state.activation is LazyData.Loading
            )
        }
    }
}
