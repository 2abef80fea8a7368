/*
 * Declares a mapper class with no members that injection can build with no arguments.
 */
package it.jalbedex.app.data.repository.analytics.appsflyer

import javax.inject.Inject

class AppsFlyerDataMapper @Inject constructor()
