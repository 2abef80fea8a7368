package it.jalbedex.app.data.error

import it.jalbedex.app.entity.datatype.JalbeDexException

/**
 * Turns any throwable into a JalbeDexException, giving callers a single error type.
 */
interface ErrorMapper {
    suspend fun map(throwable: Throwable): JalbeDexException
}
