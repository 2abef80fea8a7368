package it.jalbedex.app.domain.ext

import android.content.res.Resources
import android.os.Bundle

/**
 * Screens denser than 2x get the larger images.
 */
fun isDensityMoreThanTwo(): Boolean = Resources.getSystem().displayMetrics.density > 2f

fun Int?.notNullOrZero(): Int = this ?: 0

/**
 * The route with each {argument} filled from the arguments, e.g. "abstract/{id}" with id=7 gives
 * "abstract/7"; a null argument gives "null", as the destinations write it (search's text_search).
 */
fun getLastPathWithArguments(arguments: Bundle?, route: String?): String? =
    arguments?.keySet()?.fold(route) { path, key ->
        @Suppress("DEPRECATION")
        path?.replace("{$key}", "${arguments.get(key)}")
    } ?: route
