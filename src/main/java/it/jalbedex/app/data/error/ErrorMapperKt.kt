/*
 * Turns any LazyData state into an Error that carries the mapped throwable and keeps the last
 * known value: Data(5) becomes Error(mapped, 5), while Empty becomes Error(mapped, null).
 */
package it.jalbedex.app.data.error

import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.datatype.LazyData

suspend fun <T> LazyData<T>.toError(errorMapper: ErrorMapper, error: Throwable): LazyData.Error<T> {
    return when(this) {
        is LazyData.Data -> LazyData.Error(errorMapper.map(error), value)
        LazyData.Empty -> LazyData.Error(errorMapper.map(error), null)
        is LazyData.Error -> LazyData.Error(errorMapper.map(error), value)
        is LazyData.Loading -> LazyData.Error(errorMapper.map(error), value)
    }
}
