/*
 * Declares the single suspend operation that resumes the application.
 */
package it.jalbedex.app.domain.usecase.app

interface AppRepository {

    suspend fun resumeApp()
}
