/*
 * Flattens the nested skill response and the featured id list into one SkillDetail. Values are
 * read by safe calls through data.skill.translation, the image is chosen by screen density, the
 * publish state is parsed and the modules are converted. A result is built only when every
 * required value exists.
 */
package it.jalbedex.app.data.repository.skill.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.data.datasource.network.response.publish.PublishStateParser
import it.jalbedex.app.domain.ext.isDensityMoreThanTwo
import it.jalbedex.app.entity.skill.SkillDetail

data class SkillDetailResponse(
    @Json(name = "skill")
    val data: SkillResponse? = null,
    @Json(name = "featured")
    val skillsCorporate: List<String>? = null,
) {
    fun toSkillDetail(): SkillDetail? {
        val id = data?.skill?.id
        val title = data?.skill?.translation?.title
        val subtitle = data?.skill?.translation?.subtitle
        val slug = data?.skill?.translation?.slug
        // Thumbnail size depends on screen density; the full image is used when no thumbnail is available
        val rectangularDetailImage =
            (if (isDensityMoreThanTwo()) data?.skill?.translation?.thumbs?.rectangularDetailImage else data?.skill?.translation?.thumbs?.rectangularSmallDetailImage)
                ?: data?.skill?.translation?.img
        val totBooks = data?.skill?.translation?.totBooks
        val benefits = data?.skill?.translation?.benefits
        val likes = data?.skill?.translation?.likes
        // These two come from the outer response, not from its nested skill.
        val experiencePoint = data?.experiencePoint
        val follow = data?.follow
        val activeSkillModules = data?.skill?.translation?.activeSkillModules
        val description = data?.skill?.translation?.description
        val guestDescription = data?.skill?.translation?.guestDescription
        val state = PublishStateParser.parse(data?.skill?.translation?.publishState)
        // A module that fails conversion is dropped rather than failing the detail, and a missing
        // list becomes empty below.
        val modules = data?.skill?.translation?.modules?.mapNotNull { it.toModule() }
        // The skill counts as corporate when its id appears in the featured list, so id "7" in
        // ["3","7"] gives true, and a missing list gives false.
        val isCorporate = skillsCorporate?.contains(id) ?: false
        // Subtitle, experience points, guest description, modules and follow are optional, and
        // every other value must be non-null.
        return if (
            id != null &&
            title != null &&
            rectangularDetailImage != null &&
            totBooks != null &&
            benefits != null &&
            description != null &&
            state != null &&
            activeSkillModules != null &&
            likes != null &&
            slug != null
        ) SkillDetail(
            id,
            title,
            slug,
            subtitle ?: "",
            rectangularDetailImage,
            totBooks,
            benefits,
            description,
            state,
            activeSkillModules,
            likes,
            experiencePoint,
            modules ?: emptyList(),
            guestDescription ?: "",
            follow ?: false,
            isCorporate
        ) else
            null
    }
}
