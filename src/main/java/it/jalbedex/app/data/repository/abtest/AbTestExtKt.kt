/*
 * Turns an "abtest-plans" Uri into a Plans test named by its utm_campaign parameter; any other Uri
 * yields null.
 */
package it.jalbedex.app.data.repository.abtest

import android.net.Uri
import it.jalbedex.app.domain.usecase.abtest.JalbeDexAbTest

fun Uri.toFacebookAbTest(): JalbeDexAbTest? = when (host) {
    "abtest-plans" -> {
        getQueryParameter("utm_campaign")?.let(JalbeDexAbTest::Plans)
    }
    else -> null
}
