/*
 * Bundles the two integer indices indexModule and indexAbstract into one comparable value.
 */
package it.jalbedex.app.entity.path

data class IndexModuleAndBookPath(
    val indexModule: Int,
    val indexAbstract: Int
)
