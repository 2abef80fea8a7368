/*
 * Names of the HTTP request headers, held as constants.
 */
package it.jalbedex.app.data.datasource.network

object Headers {

    const val AUTH = "Authorization"
    const val ACCEPT = "Accept"
    const val LANGUAGE = "Accept-Language"
}
