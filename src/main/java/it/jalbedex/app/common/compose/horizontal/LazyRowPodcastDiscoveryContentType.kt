package it.jalbedex.app.common.compose.horizontal

/**
 * Content-type provider for the grid; an index outside items throws instead of returning null.
 */
class LazyRowPodcastDiscoveryContentType<T>(
    private val items: List<T>
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        // Every item shares the same (null) content type
        items[index]
        return null
    }
}
