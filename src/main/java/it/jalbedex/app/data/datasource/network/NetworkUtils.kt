package it.jalbedex.app.data.datasource.network

import org.threeten.bp.Instant

object NetworkUtils {

    /**
     * The moment a progress event happens, as ISO-8601 UTC text; read anew on every access.
     */
    val eventTime: String
        get() = Instant.now().toString()
}
