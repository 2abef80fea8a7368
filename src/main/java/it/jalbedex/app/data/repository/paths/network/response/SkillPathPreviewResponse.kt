/*
 * Maps a Moshi-decoded skill path preview into a SkillPathPreview entity. The id and slug come
 * from the top level, while the display fields and the publish state come from the nested
 * translation, so a missing translation yields null.
 */
package it.jalbedex.app.data.repository.paths.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.data.datasource.network.response.publish.PublishStateParser
import it.jalbedex.app.entity.path.SkillPathPreview

data class SkillPathPreviewResponse(
    @Json(name = "id")
    val idSkillPath: Int? = null,
    @Json(name = "slug")
    val slugSkillPath: String? = null,
    @Json(name = "translation")
    val translation: TranslationPathResponse? = null
) {
    fun toSkillPath(): SkillPathPreview? {
        val translation = translation
        val title = translation?.title
        val subtitle = translation?.subtitle
        val imgUrl = translation?.img
        val benefits = translation?.benefits
        val description = translation?.description
        val bookIds = translation?.bookIds
        val publishState = PublishStateParser.parse(translation?.publishState)

        // Id, slug, title, image and a parsed publish state are all required. For example, a path
        // with a title but no img returns null instead of a partial preview.
        return if (
            idSkillPath != null
            && title != null
            && imgUrl != null
            && publishState != null
            && slugSkillPath != null
        ) {
            // Missing subtitle, description, benefits and book ids become an empty string or an
            // empty list.
            SkillPathPreview(
                id = idSkillPath,
                slug = slugSkillPath,
                title = title,
                subtitle = subtitle.orEmpty(),
                description = description.orEmpty(),
                benefits = benefits.orEmpty(),
                image = imgUrl,
                bookIds = bookIds.orEmpty(),
                publishState = publishState
            )
        } else {
            null
        }
    }
}
