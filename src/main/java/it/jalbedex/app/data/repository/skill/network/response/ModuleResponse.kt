/*
 * Carries a module's id, title and description as parsed by Moshi, and converts them into a
 * SkillModule.
 */
package it.jalbedex.app.data.repository.skill.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.skill.SkillModule

data class ModuleResponse(
    @Json(name = "id")
    val moduleId: String? = null,
    @Json(name = "title")
    val titleModule: String? = null,
    @Json(name = "description")
    val descriptionModule: String? = null
) {
    /**
     * Any single missing field drops the whole module and gives null.
     */
    fun toModule() =
        if (moduleId != null && titleModule != null && descriptionModule != null)
            SkillModule(moduleId, titleModule, descriptionModule)
        else null
}
