/*
 * Holds the localized part of a skill path as Moshi decodes it, and SkillPathPreviewResponse reads
 * it when building a preview. Every field is nullable and defaults to null, so absent JSON keys
 * leave gaps rather than fail decoding.
 */
package it.jalbedex.app.data.repository.paths.network.response

import com.squareup.moshi.Json

/**
 * publish_state stays raw text here; PublishStateParser turns it into a typed state only at
 * mapping time.
 */
data class TranslationPathResponse(
	@Json(name = "id")
	val idTranslationPath: Int? = null,
	@Json(name = "slug")
	val slugTranslationPath: String? = null,
	@Json(name = "locale")
	val locale: String? = null,
	@Json(name = "publish_state")
	val publishState: String? = null,
	@Json(name = "title")
	val title: String? = null,
	@Json(name = "subtitle")
	val subtitle: String? = null,
	@Json(name = "img")
	val img: String? = null,
	@Json(name = "description")
	val description: String? = null,
	@Json(name = "guest_desc")
	val guestDescription: String? = null,
	@Json(name = "benefits")
	val benefits: String? = null,
	@Json(name = "book_ids")
	val bookIds: List<String>? = null,
	@Json(name = "active_path_modules")
	val activePathModules: Int? = null,
	@Json(name = "total_books")
	val totalBooks: Int? = null,
	@Json(name = "total_episodes")
	val totalEpisodes: Int? = null,
	@Json(name = "modules")
	val moduleResponses: List<ModuleResponse>? = null
)
