/*
 * Maps the server's message string onto specific domain exceptions by exact match. It returns null
 * for any other message, so callers can fall back to a generic error.
 */
@file:JvmName("ServerErrorKt")

package it.jalbedex.app.data.error

import it.jalbedex.app.entity.datatype.JalbeDexException

fun ServerError.mapToJalbeDexException(): JalbeDexException? {
    // Matching is exact and case-sensitive: "invalid-referrer" gives InvalidReferrer, while
    // "Invalid-Referrer" or an empty string gives null.
    return when (messageCode) {
        SERVER_ERROR_REFERRED_ALREADY_SUBSCRIBED -> JalbeDexException.ReferredAlreadySubscribed()
        SERVER_ERROR_REFERRED_REFERRER_IDENTICAL -> JalbeDexException.ReferredReferrerIdentical()
        SERVER_ERROR_AUTH_EMAIL_DENIED -> JalbeDexException.AuthEmailDenied()
        SERVER_ERROR_INVALID_REFERRER -> JalbeDexException.InvalidReferrer()
        SERVER_ERROR_REFERRED_ALREADY_ASSIGNED -> JalbeDexException.ReferredAlreadyAssigned()
        else -> null
    }
}

/**
 * Unlike the other codes, this one is a space-separated phrase rather than a hyphenated token.
 */
private const val SERVER_ERROR_AUTH_EMAIL_DENIED = "no firebase email available"
private const val SERVER_ERROR_REFERRED_ALREADY_SUBSCRIBED = "referred-already-subscribed"
private const val SERVER_ERROR_REFERRED_REFERRER_IDENTICAL = "referred-referrer-identical"
private const val SERVER_ERROR_INVALID_REFERRER = "invalid-referrer"
private const val SERVER_ERROR_REFERRED_ALREADY_ASSIGNED = "referred-already-assigned"
