package it.jalbedex.app.entity.datatype

/**
 * A value that loads: nothing yet (Empty), on its way (Loading), there (Data) or failed (Error).
 * Loading and Error keep the value held before them, so a screen can go on showing it.
 */
sealed class LazyData<out T> {

    object Empty : LazyData<Nothing>()

    /**
     * extra carries what the loading is for, e.g. the id of the media being loaded.
     */
    data class Loading<out T>(
        val value: T? = null,
        val extra: Map<String, Any?> = emptyMap(),
    ) : LazyData<T>()

    data class Data<out T>(val value: T) : LazyData<T>()

    data class Error<out T>(
        val error: JalbeDexException,
        val value: T? = null,
    ) : LazyData<T>()

    fun dataOrNull(): T? = (this as? Data<T>)?.value

    /**
     * The value of Data, or the one that Loading and Error keep; null for Empty.
     */
    fun currentOrPrevious(): T? = when (this) {
        Empty -> null
        is Loading -> value
        is Data -> value
        is Error -> value
    }

    fun isLoading(): Boolean = this is Loading

    fun toLoading(): Loading<T> = Loading(currentOrPrevious())

    /**
     * The error, keeping the value held so far.
     */
    fun toError(error: JalbeDexException): Error<T> = Error(error, currentOrPrevious())

    /**
     * Maps the held value and keeps the state; Empty stays Empty.
     */
    fun <R> map(transform: (T) -> R): LazyData<R> = when (this) {
        Empty -> Empty
        is Loading -> Loading(value?.let(transform), extra)
        is Data -> Data(transform(value))
        is Error -> Error(error, value?.let(transform))
    }

    /**
     * Data with the held value, or an Error when there is none.
     */
    fun toDataOrError(): LazyData<T> = when (val current = currentOrPrevious()) {
        null -> this as? Error ?: Error(JalbeDexException.Unknown())
        else -> Data(current)
    }

    companion object {
        /**
         * Done, for work that gives no value.
         */
        fun unit(): LazyData<Unit> = Data(Unit)
    }
}

fun <T> T.toData(): LazyData.Data<T> = LazyData.Data(this)

/**
 * Anything that is not already a JalbeDexException becomes Unknown.
 */
fun Throwable.toError(): LazyData.Error<Nothing> =
    LazyData.Error(this as? JalbeDexException ?: JalbeDexException.Unknown())
