/*
 * Implements ClearCurrentMediaUseCase with an invoke that returns at once, clearing nothing.
 */
package it.jalbedex.app.common.compose.preview

import it.jalbedex.app.domain.usecase.contents.current.ClearCurrentMediaUseCase

class FakeClearCurrentMediaUseCase : ClearCurrentMediaUseCase {
    override suspend fun invoke() {
        // no-op
    }
}
