/*
 * Holds nullable from and to Long values; either may be absent.
 */
package it.jalbedex.app.entity.cms.freemium

data class FreemiumData(
    val from: Long?,
    val to: Long?
)
