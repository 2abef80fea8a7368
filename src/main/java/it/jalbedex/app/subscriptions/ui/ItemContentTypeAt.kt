/*
 * Turns a per-item content-type lookup into a lookup by list index.
 */
package it.jalbedex.app.subscriptions.ui

private class ItemContentTypeAt(
    val contentType: (item: Any) -> Any?,
    val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
