/*
 * Contract behind ClearContentsUseCase, whose implementations decide what clearing contents
 * removes.
 */
package it.jalbedex.app.domain.usecase.contents.clear

interface ContentsClearRepository {

    suspend fun clear()
}
