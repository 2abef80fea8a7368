/*
 * Fixed build-variant flags, plus a check that matches a user's email against three fixed tester
 * addresses.
 */
@file:JvmName("BuildVariantUtilsKt")

package it.jalbedex.app.data.utils

import it.jalbedex.app.domain.usecase.user.info.User

/**
 * These return constants, so callers always see a non-debuggable production build.
 */
internal fun isDebuggable(): Boolean = false

internal fun isProduction(): Boolean = true

internal fun isStaging(): Boolean = false

internal fun User.isTestUser(): Boolean {
    return when (email) {
        testEmail, testEmail2, testEmail3 -> true
        else -> false
    }
}

private const val testEmail = "tester.one@mail.example"

private const val testEmail2 = "tester.two@mail.example"

private const val testEmail3 = "tester.two+abtest@mail.example"
