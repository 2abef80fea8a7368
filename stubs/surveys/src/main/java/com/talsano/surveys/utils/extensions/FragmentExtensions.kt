/*
 * Replacement for the surveys SDK's fragment extensions (the SDK beyond the project's own files is
 * served by no registry), written from its callers.
 */
package com.talsano.surveys.utils.extensions

import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment

/** The survey point that the fragment's factory put in its arguments under key. */
inline fun <reified T : Parcelable> Fragment.requireSurveyPointArgument(key: String): T =
    requireNotNull(BundleCompat.getParcelable(requireArguments(), key, T::class.java)) { "No survey point under $key" }
