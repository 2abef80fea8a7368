/*
 * Suspend entry point whose ignoreThrottle defaults to false when omitted.
 */
package it.jalbedex.app.freemium

import javax.inject.Singleton

@Singleton
interface FreemiumNavigationManagerUseCase {
    suspend operator fun invoke(ignoreThrottle: Boolean = false)
}
