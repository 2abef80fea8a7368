/*
 * Implements GetTheUpdateDetailUseCase by returning TheUpdateDetail.mock() for any id; the return
 * type is inferred from that call.
 */
package it.jalbedex.app.common.compose.preview

import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdateDetailUseCase
import it.jalbedex.app.entity.theupdate.TheUpdateDetail

class FakeGetTheUpdateDetailUseCase : GetTheUpdateDetailUseCase {
    override suspend fun invoke(theUpdateId: String) = TheUpdateDetail.mock()
}
