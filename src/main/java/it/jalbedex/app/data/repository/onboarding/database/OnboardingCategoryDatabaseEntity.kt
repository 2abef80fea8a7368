package it.jalbedex.app.data.repository.onboarding.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per category id chosen during onboarding.
 */
@Entity(tableName = "onboarding_category")
data class OnboardingCategoryDatabaseEntity(
    @PrimaryKey val id: String,
)
