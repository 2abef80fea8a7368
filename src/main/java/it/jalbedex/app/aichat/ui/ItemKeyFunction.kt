/*
 * Turns a key function that takes an index and an item into an index-only lookup by first fetching
 * items[index].
 */
package it.jalbedex.app.aichat.ui

import it.jalbedex.app.aichat.data.TypeMessages

private class ItemKeyFunction(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<TypeMessages>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
