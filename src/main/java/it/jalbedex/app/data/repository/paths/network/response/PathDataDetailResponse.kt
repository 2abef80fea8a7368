/*
 * Wraps the path detail payload found under the "path" key and maps it into a Path entity by
 * walking the nested detail and translation objects. When a required field is missing, toPath
 * returns null rather than a partial Path. Optional text and counters get empty or zero defaults
 * instead.
 */
package it.jalbedex.app.data.repository.paths.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.data.datasource.network.response.publish.PublishStateParser
import it.jalbedex.app.entity.path.Path

data class PathDataDetailResponse(
    @Json(name = "path")
    val pathDataDetail: PathDetailResponse? = null
) {

    fun toPath(): Path? {
        // Each ?: return null stops the whole mapping, so a missing detail object or id yields
        // null, and the same holds for slug, icon, title and image.
        val id = pathDataDetail?.pathDetail?.idSkillPath ?: return null
        val companyIdResponse = pathDataDetail?.pathDetail?.companyId
        val slug = pathDataDetail?.pathDetail?.slugSkillPath ?: return null
        val logo = pathDataDetail?.pathDetail?.icon ?: return null
        val title = pathDataDetail?.pathDetail?.translation?.title ?: return null
        val subtitle = pathDataDetail?.pathDetail?.translation?.subtitle ?: ""
        val description = pathDataDetail?.pathDetail?.translation?.description ?: ""
        val benefits = pathDataDetail?.pathDetail?.translation?.benefits ?: ""
        val img = pathDataDetail?.pathDetail?.translation?.img ?: return null
        val bookIds = pathDataDetail?.pathDetail?.translation?.bookIds ?: listOf()
        // The raw publish state goes through PublishStateParser, and a null result also discards
        // the path.
        val publishState = PublishStateParser.parse(pathDataDetail?.pathDetail?.translation?.publishState)  ?: return null
        val totalSkills = pathDataDetail?.pathDetail?.translation?.activePathModules ?: 0
        val totalBooks = pathDataDetail?.pathDetail?.translation?.totalBooks ?: 0
        val totalEpisodes = pathDataDetail?.pathDetail?.translation?.totalEpisodes ?: 0
        // Null entries and modules that toModule rejects are skipped, so this list may be shorter
        // than the one in the payload.
        val modules = pathDataDetail?.pathDetail?.translation?.moduleResponses?.mapNotNull { it?.toModule() } ?: listOf()

        return Path(
            id = id,
            companyId = companyIdResponse,
            slug = slug,
            icon = logo,
            title = title,
            subtitle = subtitle,
            description = description,
            benefits = benefits,
            image = img,
            bookIds = bookIds,
            publishState = publishState,
            activePathModules = totalSkills,
            totalBooks = totalBooks,
            totalEpisodes = totalEpisodes,
            pathModule = modules
        )

    }

}
