package it.jalbedex.app.data.repository.analytics.network

/**
 * The stored value is the constant's own name; changing it changes the key.
 */
const val EVENT_OFFLINE_LIST = "EVENT_OFFLINE_LIST"
