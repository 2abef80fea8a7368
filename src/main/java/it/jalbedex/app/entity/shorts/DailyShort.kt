/*
 * Serializable holder for a single list of Concept values.
 */
package it.jalbedex.app.entity.shorts

import kotlinx.serialization.Serializable

@Serializable
data class DailyShort(
  val concepts: List<Concept>,
)
