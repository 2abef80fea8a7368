/*
 * Sealed hierarchy pairing shorts with Abstract details, so a when over both subclasses needs no
 * else branch.
 */
package it.jalbedex.app.entity.shorts

import it.jalbedex.app.entity.abstracts.Abstract

sealed class ShortItem() {
  data class DailyShortItem(
    val conceptWithAbstractDetail: List<Pair<Concept, Abstract>>,
  ) : ShortItem()

  data class BookShortItem(
    val bookShorts: Pair<BookShorts, Abstract>,
  ) : ShortItem()

}
