/*
 * Loads JSON files bundled in the app's assets and parses each one into its response type with a
 * single shared Moshi instance. Every call rereads and reparses its file, because nothing is
 * cached.
 */
package it.jalbedex.app.data.jsonUtil

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import it.jalbedex.app.data.repository.aiChat.network.response.FeedbackTopicResponse
import it.jalbedex.app.data.repository.skill.network.response.SkillDetailResponse
import it.jalbedex.app.data.repository.skill.network.response.SkillsLevelResponse
import it.jalbedex.app.data.repository.skill.network.response.SkillsResponse

object JsonUtil {
    /**
     * Reflection-based Kotlin adapters let Moshi use the response classes' Kotlin constructors,
     * default values and nullability.
     */
    val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * The whole asset is read into a string, and `use` closes the reader before parsing. A missing
     * file or malformed JSON throws rather than returning null.
     */
    fun getSkills(context: Context): SkillsResponse? {
        return moshi.adapter(SkillsResponse::class.java)
            .fromJson(context.assets.open("json/skills_new.json").bufferedReader().use { it.readText() })
    }

    fun getSkillDetail(context: Context): SkillDetailResponse? {
        return moshi.adapter(SkillDetailResponse::class.java)
            .fromJson(context.assets.open("json/skills_detail_new.json").bufferedReader().use { it.readText() })
    }

    fun getSkillLevel(context: Context): SkillsLevelResponse? {
        return moshi.adapter(SkillsLevelResponse::class.java)
            .fromJson(context.assets.open("json/skill_level.json").bufferedReader().use { it.readText() })
    }

    fun getFeedbackNegativeTopicResponse(context: Context): List<FeedbackTopicResponse>? {
        // A parameterized type is built here because a List's element type is erased at runtime,
        // and a class literal cannot carry it.
        return moshi.adapter<List<FeedbackTopicResponse>>(
            Types.newParameterizedType(List::class.java, FeedbackTopicResponse::class.java)
        ).fromJson(context.assets.open("json/<name_file>").bufferedReader().use { it.readText() })
    }
}
