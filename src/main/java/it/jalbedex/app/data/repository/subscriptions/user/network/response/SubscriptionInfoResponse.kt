/*
 * Moshi model of one user subscription, converted into the Subscription entity. Every field except
 * company and teamId must be present and valid for the conversion to produce a value.
 */
package it.jalbedex.app.data.repository.subscriptions.user.network.response

import com.squareup.moshi.Json

import it.jalbedex.app.domain.ext.catchToNullSuspend
import it.jalbedex.app.entity.subscription.Subscription

import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

data class SubscriptionInfoResponse(
    @Json(name = "id")
    val id: Int? = null,

    @Json(name = "user_id")
    val userId: Int? = null,

    @Json(name = "plan_id")
    val planId: Int? = null,

    @Json(name = "plan_provider")
    val planProvider: SubscriptionPlanProviderResponse? = null,

    @Json(name = "plan")
    val plan: SubscriptionPlanResponse? = null,

    @Json(name = "external_id")
    val externalId: String? = null,

    @Json(name = "expiry_at")
    val expiry: String? = null,

    @Json(name = "status")
    val status: Int? = null,

    @Json(name = "company")
    val company: CompanyResponse? = null,

    @Json(name = "team_id")
    val teamId: Int? = null
) {
    /**
     * Each !! throws on a missing field, and parse throws on a malformed expiry. These throws
     * happen inside catchToNullSuspend, whose declared result is nullable.
     */
    suspend fun toSubscription(): Subscription? = catchToNullSuspend {
        // expiry keeps its instant but moves to the device zone, so 12:00+00:00 becomes 14:00 in a
        // +02:00 zone. A null plan or product throws, while products whose type maps to null are
        // dropped.
        Subscription(
            id = id!!,
            userId = userId!!,
            planId = planId!!,
            planProvider = planProvider!!.toEPlanProvider(),
            externalId = externalId!!,
            expiry = expiry?.let { time ->
                ZonedDateTime.parse(time).withZoneSameInstant(ZoneId.systemDefault())
            }!!,
            status = status!!.toSubscriptionStatus()!!,
            types = plan?.product!!.mapNotNull { it.toSubscriptionType() },
            company = company?.toCompany(teamId)
        )
    }
}
