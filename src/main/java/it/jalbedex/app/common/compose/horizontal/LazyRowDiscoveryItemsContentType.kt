package it.jalbedex.app.common.compose.horizontal

internal class LazyRowDiscoveryItemsContentType<T>(
    private val items: List<T>,
) : (Int) -> Any? {
    /**
     * Every in-range index maps to null, so all items share one content type.
     */
    override fun invoke(index: Int): Any? {
        // The item is read only for the bounds check; no content type is used.
        items[index]
        return null
    }
}
