package it.jalbedex.app.common.compose.preview

import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.entity.datatype.JalbeDexException

class FakeErrorMapper : ErrorMapper {
    /**
     * Every throwable, whatever its type, maps to a new JalbeDexException.Unknown.
     */
    override suspend fun map(throwable: Throwable): JalbeDexException = JalbeDexException.Unknown()
}
