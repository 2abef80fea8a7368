/*
 * Holds two integer indices, indexModule and indexAbstract, compared by value as a data class.
 */
package it.jalbedex.app.common.list

data class IndexModuleAndBook(
    val indexModule: Int,
    val indexAbstract: Int
)
