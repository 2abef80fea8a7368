/*
 * Sharing destinations: a generic OTHER plus three named social platforms.
 */
package it.jalbedex.app.entity.quote

enum class SharingType {
    OTHER,
    FACEBOOK,
    TWITTER,
    INSTAGRAM
}
