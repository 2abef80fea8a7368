package it.jalbedex.app.data.repository.onboarding.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per abstract id chosen during onboarding.
 */
@Entity(tableName = "onboarding_abstract")
data class OnboardingAbstractDatabaseEntity(
    @PrimaryKey val id: String,
)
