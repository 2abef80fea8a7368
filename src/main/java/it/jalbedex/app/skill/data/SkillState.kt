/*
 * Immutable state for a skill screen: skill data, user and levels load lazily and start as Empty,
 * beside display flags and the current media.
 */
package it.jalbedex.app.skill.data

import it.jalbedex.app.common.list.IndexModuleAndBook
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.skill.Level

data class SkillState(
    val data: LazyData<SkillData> = LazyData.Empty,
    val lastUpdate: List<AbstractUpdate> = emptyList(),
    val info: Boolean = false,
    val user: LazyData<User> = LazyData.Empty,
    val levelsSkill: LazyData<List<Level>> = LazyData.Empty,
    val showLevelPage: Boolean = false,
    val currentMedia: Media? = null,
) {
    companion object {
        /**
         * Shared by every instance and mutable, so copy() never carries or resets it.
         */
        var indexModuleAndBookStatic: IndexModuleAndBook? = null

        /**
         * Sample with data and user loaded; all other fields keep their defaults.
         */
        fun mock() = SkillState(
            data = SkillData.mock().toData(),
            user = User.mock().toData()
        )
    }
}
