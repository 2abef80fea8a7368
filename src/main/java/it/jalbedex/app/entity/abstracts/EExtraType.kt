/*
 * Names kinds of extra content; FULL_AUDIO_BOOK is its only constant.
 */
package it.jalbedex.app.entity.abstracts

enum class EExtraType {
    FULL_AUDIO_BOOK
}
