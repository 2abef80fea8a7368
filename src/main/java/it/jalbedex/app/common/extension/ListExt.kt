/*
 * List helpers for mutating a copy, bounds-checked lookup and a count label capped at "10+".
 */
package it.jalbedex.app.common.extension

import it.jalbedex.app.entity.pagination.PagedList

/**
 * The block edits a new mutable copy, and the receiver stays unchanged.
 */
fun <T> List<T>.copy(mutatorBlock: (list: MutableList<T>) -> Unit): MutableList<T> {
    val mutableList = this.toMutableList()
    mutatorBlock(mutableList)
    return mutableList
}

/**
 * Negative indices and index equal to size are out of range, so getElementInListOrNull returns
 * null for them.
 */
fun <T> List<T>.contain(index: Int): Boolean = index >= 0 && index < size

fun <T> List<T>.getElementInListOrNull(index: Int): T? = if (contain(index)) get(index) else null

const val TEN_PLUS = "10+"

/**
 * Sizes 0 to 9 print as digits, and any larger size prints as "10+"; for example, 12 gives "10+".
 */
fun <T> PagedList<out T>.getStringSizeForLibrarySection(): String =
    if (size > 9) TEN_PLUS else size.toString()

fun <T> List<T>.getStringSizeForLibrarySection(): String =
    if (size > 9) TEN_PLUS else size.toString()
