/*
 * Describes an offer's text, image and button labels; only planId, btnBelow and
 * thankYouBtnCustomRedirect may be null.
 */
package it.jalbedex.app.entity.cms.freemium

data class Offer(
    val title: String,
    val label: String,
    val description: String,
    val planId: String?,
    val belowPrice: String,
    val btnLabel: String,
    val btnBelow: String?,
    val img: String,
    val thankYouBtnCustomRedirect: String?
)
