/*
 * Builds paged lists from plain lists and appends one page onto another.
 */
@file:JvmName("PagedListKt")

package it.jalbedex.app.entity.pagination

fun <T> List<T>.toPagedList(
    page: Int = 0,
    isCompleted: Boolean = false
): PagedList<T> {
    return PagedList(
        data = this,
        page = page,
        isCompleted = isCompleted
    )
}

/**
 * Concatenates data in order but takes page and isCompleted from other, so appending page 2 onto
 * page 1 yields page 2.
 */
fun <T> PagedList<out T>.addPage(other: PagedList<out T>): PagedList<T> {
    return PagedList(
        data = data + other.data,
        page = other.page,
        isCompleted = other.isCompleted
    )
}
