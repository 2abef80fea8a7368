/*
 * Counts active filters; List covariance lets subtype lists use it, and an empty list gives 0.
 */
@file:JvmName("FiltersKt")

package it.jalbedex.app.entity.filter

fun List<Filter>.selectedCount() = count { it.isActive }
