/*
 * Returns null as the content type for every index, so all rows share one type.
 */
package it.jalbedex.app.pathmodule.ui

class PathModuleListItemsType28 (
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
