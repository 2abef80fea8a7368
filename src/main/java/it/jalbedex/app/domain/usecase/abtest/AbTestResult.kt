/*
 * Holds a value plus details; AbTestGetPlansUseCase reports non-empty details to analytics.
 */
package it.jalbedex.app.domain.usecase.abtest

data class AbTestResult<T>(
    val details: String,
    val value: T
)
