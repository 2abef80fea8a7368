package it.jalbedex.app.data.repository.campaign

import android.content.SharedPreferences
import android.net.Uri
import androidx.core.content.edit
import com.squareup.moshi.Moshi
import it.jalbedex.app.domain.usecase.campaign.Campaign
import it.jalbedex.app.domain.usecase.campaign.CampaignRepository
import javax.inject.Inject

class CampaignRepositoryImpl @Inject constructor(
    private val prefs: SharedPreferences,
    private val moshi: Moshi
) : CampaignRepository {

    /**
     * Each call overwrites the stored campaign, so only the latest link is kept. Any missing utm_
     * parameter is stored as null rather than skipped.
     */
    override suspend fun parseFacebookCampaign(uri: Uri) {
        val campaign = Campaign(
            utmSource = uri.getQueryParameter("utm_source"),
            utmCampaign = uri.getQueryParameter("utm_campaign"),
            utmMedium = uri.getQueryParameter("utm_medium"),
            utmContent = uri.getQueryParameter("utm_content"),
            utmTerm = uri.getQueryParameter("utm_term")
        )

        // The adapter is looked up on each call instead of being cached in a field.
        val adapter = moshi.adapter(Campaign::class.java)
        val value = adapter.toJson(campaign)
        prefs.edit { putString(FACEBOOK_CAMPAIGN, value) }
    }

    /**
     * Returns a campaign with no UTM field when none was ever stored. fromJson can also give null,
     * for example when the stored JSON is the literal null, with the same result.
     */
    override suspend fun getFacebookCampaign(): Campaign {
        val value = prefs.getString(FACEBOOK_CAMPAIGN, null)

        return value?.let {
            val adapter = moshi.adapter(Campaign::class.java)
            adapter.fromJson(value)
        } ?: Campaign(null, null, null, null, null)
    }

    companion object {
        /**
         * Both the writer and the reader use this key, so renaming it orphans campaigns already
         * saved.
         */
        private const val FACEBOOK_CAMPAIGN = "facebook_campaign"
    }
}
