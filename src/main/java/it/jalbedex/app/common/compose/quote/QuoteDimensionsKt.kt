/*
 * Defines three fixed QuoteDimensions sets and exposes them through a quote extension on
 * Dimensions, which passes all three to Dimensions.get to pick one. Every set uses
 * ContentScale.Crop, and the sizes grow from quoteSmall to quoteSw400.
 */
@file:JvmName("QuoteDimensionsKt")

package it.jalbedex.app.common.compose.quote

import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.theme.Dimensions

/**
 * The getter has no backing field, so each read calls get again with the three sets in this fixed
 * order.
 */
val Dimensions.quote: QuoteDimensions
    get() =
        get(
            quoteSmall,
            quoteSw360,
            quoteSw400
        )

/**
 * This is the smallest set: it has the tightest spacings and 16.sp quote text.
 */
private val quoteSmall =
    QuoteDimensions(
        cardCloseSpace = 10.dp,
        jalbeDexTextSpace = 20.dp,
        authorTextSpace = 15.dp,
        bottomSpace = 25.dp,
        lastSpace = 60.dp,
        buttonScrollSpace = 20.dp,
        fontTextQuote = 16.sp,
        contentScale = ContentScale.Crop
    )

/**
 * It differs from quoteSmall only in cardCloseSpace, authorTextSpace, buttonScrollSpace and font
 * size, which is 18.sp against 16.sp.
 */
private val quoteSw360 =
    QuoteDimensions(
        cardCloseSpace = 15.dp,
        jalbeDexTextSpace = 20.dp,
        authorTextSpace = 20.dp,
        bottomSpace = 25.dp,
        lastSpace = 60.dp,
        buttonScrollSpace = 30.dp,
        fontTextQuote = 18.sp,
        contentScale = ContentScale.Crop
    )

/**
 * lastSpace jumps to 100.dp and jalbeDexTextSpace to 50.dp, against 60.dp and 20.dp in the
 * smaller sets.
 */
private val quoteSw400 =
    QuoteDimensions(
        cardCloseSpace = 30.dp,
        jalbeDexTextSpace = 50.dp,
        authorTextSpace = 25.dp,
        bottomSpace = 30.dp,
        lastSpace = 100.dp,
        buttonScrollSpace = 40.dp,
        fontTextQuote = 20.sp,
        contentScale = ContentScale.Crop
    )
