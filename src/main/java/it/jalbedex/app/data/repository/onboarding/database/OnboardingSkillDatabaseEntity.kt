package it.jalbedex.app.data.repository.onboarding.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per skill id chosen during onboarding.
 */
@Entity(tableName = "onboarding_skill")
data class OnboardingSkillDatabaseEntity(
    @PrimaryKey val id: String,
)
