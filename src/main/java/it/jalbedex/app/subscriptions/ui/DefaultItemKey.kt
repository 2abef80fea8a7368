package it.jalbedex.app.subscriptions.ui

// Default lookup for lazy items: yields no value for any item.
private object DefaultItemKey : (Any) -> Any? {
    /**
     * Holds no state, so this one instance can serve every list.
     */
    override fun invoke(item: Any): Any? = null
}
