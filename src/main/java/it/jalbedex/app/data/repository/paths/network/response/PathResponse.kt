/*
 * Moshi model of a single path, mapped to the Path entity. toPath takes most values from the
 * nested translation, parses its publish state and converts each module response. It builds a Path
 * only when every required field is present and returns null otherwise.
 */
package it.jalbedex.app.data.repository.paths.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.data.datasource.network.response.publish.PublishStateParser
import it.jalbedex.app.entity.path.Path
import it.jalbedex.app.entity.path.PathModule

data class PathResponse(
    @Json(name = "id")
    val idSkillPath: Int? = null,
    @Json(name = "slug")
    val slugSkillPath: String? = null,
    @Json(name = "translation")
    val translation: TranslationPathResponse? = null,
    @Json(name = "icon")
    val icon: String? = null,
    @Json(name = "company_id")
    val companyId: Int? = null
) {
    fun toPath(): Path? {
        val id = idSkillPath
        val title = translation?.title
        val description = translation?.description
        val image = translation?.img
        val benefits = translation?.benefits
        val slug = slugSkillPath
        val subtitle = translation?.subtitle
        val bookIds = translation?.bookIds
        val activePathModules = translation?.activePathModules
        val totalBooks = translation?.totalBooks
        val totalEpisodes = translation?.totalEpisodes
        // The raw translation state, possibly null, goes to PublishStateParser.parse; a null
        // result makes toPath return null below.
        val state = PublishStateParser.parse(translation?.publishState)
        // Null module entries and modules whose toModule returns null are dropped; a missing
        // module list stays null here and becomes an empty list in the Path.
        val modules: List<PathModule>? = translation?.moduleResponses?.mapNotNull { it?.toModule() }
        val iconUrl = icon
        // id, title, image, parsed state, slug and icon are required; for example, a response with
        // no translation always fails this check, because title is then null.
        return if (
            id != null &&
            title != null &&
            image != null &&
            state != null &&
            slug != null &&
            iconUrl != null
        ) {
            // Optional text falls back to empty strings, lists to empty lists and counts to 0, so
            // none of these reach Path as null; companyId is passed through unchanged.
            Path(
                id = id,
                companyId = companyId,
                slug = slug,
                icon = iconUrl,
                title = title,
                subtitle = subtitle ?: "",
                description = description ?: "",
                benefits = benefits ?: "",
                image = image,
                bookIds = bookIds ?: emptyList(),
                publishState = state,
                activePathModules = activePathModules ?: 0,
                totalBooks = totalBooks ?: 0,
                totalEpisodes = totalEpisodes ?: 0,
                pathModule = modules ?: emptyList()

            )
        } else {
            null
        }
    }
}
