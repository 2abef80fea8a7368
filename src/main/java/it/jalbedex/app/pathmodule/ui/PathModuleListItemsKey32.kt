/*
 * Derives a lazy-list key for an index by handing the index and its item to key.
 */
package it.jalbedex.app.pathmodule.ui

class PathModuleListItemsKey32 (
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
