/*
 * Serializable count pair of current out of total; mock() always gives 5 of 10.
 */
package it.jalbedex.app.entity.progress

import kotlinx.serialization.Serializable

@Serializable
data class ReadProgress(val current: Int, val total: Int) {

    companion object {
        fun mock() = ReadProgress(5, 10)
    }
}
