/*
 * Holds one loaded slice of a paginated list together with its page number and a completion flag.
 * Every transform builds a new PagedList that changes only data and copies page and isCompleted
 * unchanged, so filtering or mapping never alters paging state.
 */
package it.jalbedex.app.entity.pagination

import kotlinx.serialization.Serializable

@Serializable
class PagedList<T>(
    val data: List<T>,
    val page: Int,
    val isCompleted: Boolean
) {

    /**
     * Both values are taken once at construction; three items give size 3 and lastIndex 2, while
     * an empty list gives 0 and -1.
     */
    val size: Int = data.size
    val lastIndex: Int = data.lastIndex

    fun isEmpty(): Boolean = data.isEmpty()

    fun <A> map(mapper: (T) -> A): PagedList<A> = PagedList(
        data = data.map(mapper),
        page = page,
        isCompleted = isCompleted
    )

    fun <A> mapIndexed(mapper: (Int, T) -> A): PagedList<A> = PagedList(
        data = data.mapIndexed(mapper),
        page = page,
        isCompleted = isCompleted
    )

    fun <A> mapNotNull(mapper: (T) -> A?): PagedList<A> = PagedList(
        data = data.mapNotNull(mapper),
        page = page,
        isCompleted = isCompleted
    )

    fun <A> mapIndexedNotNull(mapper: (Int, T) -> A?): PagedList<A> = PagedList(
        data = data.mapIndexedNotNull(mapper),
        page = page,
        isCompleted = isCompleted
    )

    fun filter(filter: (T) -> Boolean): PagedList<T> = PagedList(
        data = data.filter(filter),
        page = page,
        isCompleted = isCompleted
    )

    fun filterIndexed(filter: (Int, T) -> Boolean): PagedList<T> = PagedList(
        data = data.filterIndexed(filter),
        page = page,
        isCompleted = isCompleted
    )

    /**
     * Inline with a reified type so R can be checked at runtime; items that are not R are dropped.
     */
    inline fun <reified R> filterIsInstance(): PagedList<R> = PagedList(
        data = data.filterIsInstance<R>(),
        page = page,
        isCompleted = isCompleted
    )

    companion object {
        // Page -1 marks the empty state, and addPage replaces it with the appended page's number.
        fun <T> empty(): PagedList<T> {
            return PagedList(
                data = listOf(),
                page = -1,
                isCompleted = false
            )
        }
    }

}
