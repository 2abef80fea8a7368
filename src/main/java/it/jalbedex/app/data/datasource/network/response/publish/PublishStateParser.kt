/*
 * Maps a publish-state string from a network response to EPublishState; any unrecognised value, or
 * null, yields null.
 */
package it.jalbedex.app.data.datasource.network.response.publish

import it.jalbedex.app.entity.content.EPublishState

object PublishStateParser {
    fun parse(source: String?): EPublishState? = when (source){
        "draft" -> EPublishState.DRAFT
        "ready" -> EPublishState.READY_FOR_LIVE
        "published" -> EPublishState.PUBLISHED
        else -> null
    }
}
