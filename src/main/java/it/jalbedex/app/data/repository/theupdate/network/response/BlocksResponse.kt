/*
 * Moshi response for one block, where every field is nullable so missing JSON keys decode to null;
 * toBlocks turns it into the non-null Blocks entity.
 */
package it.jalbedex.app.data.repository.theupdate.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.theupdate.Blocks

data class BlocksResponse(
    @Json(name = "title")
    val titleEpisode: String? = null,
    @Json(name = "body")
    val bodyEpisode: String? = null,
    @Json(name = "type")
    val typeEpisode: String? = null,
    @Json(name = "rank")
    val rank: Int? = null,
    @Json(name = "link")
    val link:String? = null
) {
    /**
     * Never returns null: each absent string becomes empty and an absent rank becomes 0, e.g.
     * {"title":"A"} gives Blocks("A", "", "", 0, "").
     */
    fun toBlocks(): Blocks {
        return Blocks(
            titleEpisode = titleEpisode.orEmpty(),
            bodyEpisode = bodyEpisode.orEmpty(),
            typeEpisode = typeEpisode.orEmpty(),
            rank = rank ?: 0,
            link = link.orEmpty()
        )
    }
}
