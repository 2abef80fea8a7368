/*
 * Contract behind ClearDataPushUseCase; implementations decide what clearing push data removes.
 */
package it.jalbedex.app.domain.usecase.push

interface PushRepository {
    suspend fun clearDataPush()
}
