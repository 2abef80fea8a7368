/*
 * Analytics destinations a caller can pick; ALL sits beside the five named ones.
 */
package it.jalbedex.app.domain.usecase.analytics

enum class EAnalyticsProvider {
    FIREBASE,
    FACEBOOK,
    INTERCOM,
    FOUR_BOOKS,
    APPS_FLYER,
    ALL
}
