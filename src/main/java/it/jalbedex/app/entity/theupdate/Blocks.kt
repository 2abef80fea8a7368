/*
 * Serializable record of one episode block, with its rank and link.
 */
package it.jalbedex.app.entity.theupdate

import kotlinx.serialization.Serializable

@Serializable
data class Blocks(
    val titleEpisode: String,
    val bodyEpisode: String,
    val typeEpisode: String,
    val rank : Int,
    val link : String
)
