/*
 * Holds one skill translation decoded by Moshi from JSON, with each property bound to its JSON key
 * through @Json.
 */
package it.jalbedex.app.data.repository.skill.network.response

import com.squareup.moshi.Json

/**
 * Every property is nullable with a null default, so an absent key leaves it null. Thumbs and
 * modules decode into their own response types, and this class defines no conversion to an entity.
 */
data class SkillTranslationResponse(
    @Json(name = "slug") val slug: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "subtitle") val subtitle: String? = null,
    @Json(name = "img") val img: String? = null,
    @Json(name = "thumbs") val thumbs: SkillThumbsResponse? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "likes") val likes: Int? = null,
    @Json(name = "publish_state") val publishState: String? = null,
    @Json(name = "active_skill_modules") val activeSkillModules: Int? = null,
    @Json(name = "benefits") val benefits: String? = null,
    @Json(name = "guest_desc") val guestDescription: String? = null,
    @Json(name = "modules") val modules: List<ModuleResponse>? = null,
    @Json(name = "total_books") val totBooks: Int? = null,
)
