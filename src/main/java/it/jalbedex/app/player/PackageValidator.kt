package it.jalbedex.app.player

import kotlin.text.Regex

/**
 * Matches one whitespace character, newlines included. Replacing with it removes each occurrence.
 */
internal val WHITESPACE_REGEX = Regex("\\s|\\n")

private const val TAG = "PackageValidator"
private const val ANDROID_PLATFORM = "android"
