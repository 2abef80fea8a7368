/*
 * Two subscription kinds, FOUR_BOOKS and THE_UPDATE, with no other values.
 */
package it.jalbedex.app.entity.subscription

enum class ESubscriptionType {
    FOUR_BOOKS,
    THE_UPDATE
}
