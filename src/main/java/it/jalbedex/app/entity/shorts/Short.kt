/*
 * Unlike DailyShort, this holder lacks @Serializable and allows a null concept list.
 */
package it.jalbedex.app.entity.shorts

data class Short(
  val concepts: List<Concept>?,
)
