/*
 * Sorts a Retrofit HTTP error into 4xx or 5xx; other throwables give false.
 */
package it.jalbedex.app.domain.ext

import retrofit2.HttpException

fun Throwable.isErrorIn400() =
    this is HttpException && this.code().let {
        it in 400..499
    }

fun Throwable.isErrorIn500() =
    this is HttpException && this.code().let {
        it in 500..599
    }
