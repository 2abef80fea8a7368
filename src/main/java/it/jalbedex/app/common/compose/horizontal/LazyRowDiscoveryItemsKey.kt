/*
 * Builds a lazy list item key by reading the item at the index and passing both values to key.
 */
package it.jalbedex.app.common.compose.horizontal

internal class LazyRowDiscoveryItemsKey<T>(
    private val key: (
        index: Int,
        @UnsafeVariance T,
    ) -> Any,
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key.invoke(index, item)
    }
}
