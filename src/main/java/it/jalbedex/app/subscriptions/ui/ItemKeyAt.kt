/*
 * Maps a list index to the key of the item there.
 */
package it.jalbedex.app.subscriptions.ui

private class ItemKeyAt(
    val key: (item: Any) -> Any,
    val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
