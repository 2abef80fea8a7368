/*
 * Serves the post-login onboarding A/B test. Fetching goes through the data source, which gets
 * mappers for the network response, the default variant, and saving to and loading from the
 * database. The network mapper also writes the "variant is new" flag to shared preferences, which
 * getIsAbTestVariantNew reads and clearAbTestOnBoardingData removes. saveBinding works apart from
 * fetching: it rewrites the stored PRE_LOGIN record with a visitor-binding flag.
 */
package it.jalbedex.app.data.repository.abtest.onboarding

import android.content.SharedPreferences

import androidx.core.content.edit

import it.jalbedex.app.data.datasource.database.app.AppRoomDatabase
import it.jalbedex.app.data.repository.abtest.database.AbTestDatabaseEntity
import it.jalbedex.app.data.repository.abtest.database.toDatabaseEntity
import it.jalbedex.app.data.repository.abtest.datasource.AbTestDataSource
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.usecase.abtest.onboarding.AbTestOnboardingRepository
import it.jalbedex.app.entity.abtest.AbTestSlug
import it.jalbedex.app.entity.abtest.onboarding.AbTestOnBoarding
import it.jalbedex.app.entity.abtest.onboarding.AbTestOnBoardingVariant
import it.jalbedex.app.entity.visitor.Visitor

import javax.inject.Inject

class AbTestOnBoardingRepositoryImpl @Inject constructor(
    private val dataSource: AbTestDataSource,
    private val database: AppRoomDatabase,
    private val prefs: SharedPreferences
) : AbTestOnboardingRepository {

    /**
     * nullToError turns the data source's nullable result into the non-null return type this
     * method declares.
     */
    override suspend fun get(visitor: Visitor): AbTestOnBoarding {
        return dataSource.get(
            slug = AbTestSlug.POST_LOGIN,
            visitor = visitor,
            mapper = { abTestResponse, slug ->
                abTestResponse.toOnboarding(slug, prefs)
            },
            defaultVariantMapper = { AbTestOnBoarding.default_() },
            databaseSaveMapper = AbTestOnBoarding::toDatabaseEntity,
            databaseLoadMapper = AbTestDatabaseEntity::toOnboarding,
        ).nullToError()
    }

    /**
     * This acts on the PRE_LOGIN record, not the POST_LOGIN slug that get fetches. If no such row
     * is stored, it returns without writing anything.
     */
    override suspend fun saveBinding(isBindWithVisitorId: Boolean) {
        val dao = database.abTestDao()
        val daoValue = dao
            .get(AbTestSlug.PRE_LOGIN)
            ?: return
        // A stored variant string that cannot be decoded falls back to Old rather than dropping
        // the record.
        val variant = AbTestOnBoardingVariant.decode(daoValue.variant) ?: AbTestOnBoardingVariant.Old
        // Every stored field is copied unchanged; only isBindWithVisitorId takes the new value.
        val variantEntity = AbTestOnBoarding(
            slug = daoValue.slug,
            variant = variant,
            fetchStatus = daoValue.fetchStatus,
            status = daoValue.status,
            date = daoValue.date,
            isBindWithVisitorId = isBindWithVisitorId
        )
        database.abTestDao().insert(variantEntity.toDatabaseEntity())
    }

    /**
     * Returns false when the key was never written or has been cleared.
     */
    override suspend fun getIsAbTestVariantNew() = prefs.getBoolean(IS_AB_TEST_VARIANT_NEW, false)

    /**
     * After this, getIsAbTestVariantNew returns false until a later fetch maps a recognised
     * variant again.
     */
    override suspend fun clearAbTestOnBoardingData() {
        prefs.edit {
            remove(IS_AB_TEST_VARIANT_NEW)
        }
    }
}

/**
 * This must equal the key that AbTestVariantResponse writes.
 */
private const val IS_AB_TEST_VARIANT_NEW = "IS_AB_TEST_VARIANT_NEW"
