/*
 * Implements FreemiumNavigationManagerUseCase with an empty invoke that ignores the ignoreThrottle
 * flag.
 */
package it.jalbedex.app.common.compose.preview

import it.jalbedex.app.freemium.FreemiumNavigationManagerUseCase

class FakeFreemiumNavigationManager : FreemiumNavigationManagerUseCase {

    override suspend fun invoke(ignoreThrottle: Boolean) {

    }

}
