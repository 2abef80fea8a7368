package it.jalbedex.app.aichat.ui

import it.jalbedex.app.aichat.data.TypeMessages

private class ItemContentTypeFunction(
    private val items: List<TypeMessages>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an out-of-range index before null is returned.
        items[index]
        // No specific content type for the items
        return null
    }
}
