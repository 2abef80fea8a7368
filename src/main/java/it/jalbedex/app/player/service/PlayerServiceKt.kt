/*
 * Private keys: Android's content-style support extra and two custom action names.
 */
package it.jalbedex.app.player.service

private const val CONTENT_STYLE_SUPPORTED = "android.media.browse.CONTENT_STYLE_SUPPORTED"

private const val REWIND = "REWIND"

private const val CUSTOM_ACTION_FAST_FORWARD = "CUSTOM_ACTION_FAST_FORWARD"
