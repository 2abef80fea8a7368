/*
 * Serializable bundle of DailyShort entries, book strings, and string-keyed integer lists under
 * fav and read.
 */
package it.jalbedex.app.entity.shorts

import kotlinx.serialization.Serializable

@Serializable
data class DailyShorts(
  val dailyShort: List<DailyShort>,
  val books: List<String>,
  val fav: Map<String, List<Int>>,
  val read: Map<String, List<Int>>,
)
