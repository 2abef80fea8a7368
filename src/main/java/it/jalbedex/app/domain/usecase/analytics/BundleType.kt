/*
 * Sealed, so a when over BundleType must cover exactly Firebase and Facebook.
 */
package it.jalbedex.app.domain.usecase.analytics

sealed class BundleType {
    data object Firebase : BundleType()
    data object Facebook : BundleType()
}
