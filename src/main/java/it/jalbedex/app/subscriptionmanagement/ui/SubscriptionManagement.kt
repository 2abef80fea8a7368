/*
 * Renders the subscription-management screen in Compose from a view model's state flow. The public
 * entry collects the state, dispatches a screen-viewed action once, and turns each user callback
 * into a view-model action. The private overload lays out the top bar, the scrollable details and
 * an error overlay. The details show the account type, the plan name and the renewal date, with
 * spinners while data loads, plus a cancel or renew toggle for some plan providers. Previews
 * render the stateless overload with mock state in light and dark themes.
 */
package it.jalbedex.app.subscriptionmanagement.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.error.Error
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.domain.ext.catchToNull
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.subscription.EPlanProvider
import it.jalbedex.app.entity.subscription.ESubscriptionStatus
import it.jalbedex.app.entity.subscription.Subscription
import it.jalbedex.app.subscriptionmanagement.R
import it.jalbedex.app.subscriptionmanagement.data.SubscriptionManagementAction
import it.jalbedex.app.subscriptionmanagement.data.SubscriptionManagementState
import it.jalbedex.app.subscriptionmanagement.data.SubscriptionManagementViewModel

import org.threeten.bp.format.DateTimeFormatter

@Composable
fun SubscriptionManagement(viewModel: SubscriptionManagementViewModel) {
    // Each emission of the flow updates this delegated value and recomposes the screen, so every
    // child reads the latest state.
    val state by viewModel.stateFlow.collectAsState()

    // The constant key makes the effect run once each time this composable enters composition, not
    // on every recomposition, so ScreenViewed is not sent again on each state change.
    LaunchedEffect("subscription_management") {
        viewModel.dispatch(SubscriptionManagementAction.ScreenViewed)
    }

    // Passing plain callbacks to the stateless overload lets the previews render the layout
    // without a view model.
    SubscriptionManagement(
        state = state,
        onBack = { viewModel.dispatch(SubscriptionManagementAction.Close) },
        onCancelClicked = { sub -> viewModel.dispatch(SubscriptionManagementAction.Cancel(sub)) },
        onReactivationClicked = { sub -> viewModel.dispatch(SubscriptionManagementAction.Renew(sub)) },
        onRetry = { viewModel.dispatch(SubscriptionManagementAction.GetData) },
    )
}

@Composable
private fun SubscriptionManagement(
    state: SubscriptionManagementState,
    onBack: () -> Unit,
    onCancelClicked: (sub: Subscription) -> Unit,
    onReactivationClicked: (sub: Subscription) -> Unit,
    onRetry: () -> Unit,
) {
    StatusBarTransparent()

    // The background comes before the inset paddings, so it fills the area behind the system bars
    // while the children stay inside the status bar, navigation bar and keyboard insets.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding(),
    ) {
        JalbeDexTopAppBar(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(id = R.string.SUBSCRIPTION_MANAGEMENT_title),
            onNavigationClicked = onBack,
        )
        // The Box stacks its children in order, so the error view drawn after Content covers it
        // fully while Content stays composed underneath.
        Box(modifier = Modifier.fillMaxSize()) {
            Content(
                state = state,
                onCancelClicked = onCancelClicked,
                onReactivationClicked = onReactivationClicked,
            )
            // The error overlay appears only for the LazyData.Error case, and its retry button
            // dispatches GetData through onRetry.
            if (state.data is LazyData.Error) Error(
                error = (state.data as LazyData.Error).error,
                onRetryClicked = onRetry,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

@Composable
private fun Content(
    state: SubscriptionManagementState,
    onCancelClicked: (sub: Subscription) -> Unit,
    onReactivationClicked: (sub: Subscription) -> Unit,
) {
    // Scroll comes before padding, so the 20dp inset scrolls along with the content rather than
    // staying fixed.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(state = rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 20.dp),
    ) {
        val accountTypeString = stringResource(id = R.string.SUBSCRIPTION_MANAGEMENT_account_type)
        val premiumString = stringResource(id = R.string.SUBSCRIPTION_MANAGEMENT_premium)
        // The account line does not read the state: it always shows the account-type label and the
        // premium string in two colours, for example "<label> : <premium>".
        val accountTxt = buildAnnotatedString {
            withStyle(SpanStyle(color = MaterialTheme.colors.backgroundFirst)) {
                append(accountTypeString)
                append(" : ")
            }
            withStyle(SpanStyle(color = MaterialTheme.colors.primary)) {
                append(premiumString)
            }
        }
        Text4Books(
            text = accountTxt,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = archivio,
            modifier = Modifier.fillMaxWidth(),

            )
        Spacer(modifier = Modifier.height(15.dp))
        Divider(
            Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.onSecondary,
        )
        Spacer(modifier = Modifier.height(15.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val planTxt = buildAnnotatedString {
                append(stringResource(id = R.string.SUBSCRIPTION_MANAGEMENT_plan))
                append(" : ")
                // While data is loading, only the label and separator are shown, next to the
                // spinner. After loading, the plan name is shown, or the placeholder character
                // when there is no data, no plan or no name, which includes the error case.
                if (!state.data.isLoading()) {
                    append(
                        state.data.dataOrNull()?.plan?.translationName ?: "\u274C"
                    )
                }
            }
            Text4Books(
                text = planTxt,
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio,
            )
            Loading(
                visible = state.data.isLoading(),
                modifier = Modifier.size(30.dp),
            )
        }
        Spacer(modifier = Modifier.height(15.dp))
        Divider(
            Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.onSecondary,
        )
        Spacer(modifier = Modifier.height(15.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val renewAtPlaceholder = "\u274C"
            // The expiry is formatted as two-digit day, two-digit month and four-digit year,
            // separated by slashes. A null result from catchToNull, or missing data or
            // subscription, falls back to the placeholder.
            val renewAt = state.data.dataOrNull()?.subscription
                ?.let {
                    catchToNull {
                        val dtf = DateTimeFormatter.ofPattern("dd/MM/yyyy")
                        it.expiry.format(dtf)
                    }
                }
                ?: renewAtPlaceholder
            val renewDate = buildAnnotatedString {
                append(stringResource(id = R.string.SUBSCRIPTION_MANAGEMENT_renew_date))
                append(" : ")
                // As with the plan row, the value is held back while loading so the label sits
                // next to the spinner alone.
                if (!state.data.isLoading()) {
                    append(renewAt)
                }
            }
            Text4Books(
                text = renewDate,
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio,
            )
            Loading(
                visible = state.data.isLoading(),
                modifier = Modifier.size(30.dp),
            )
        }
        // The toggle section shows only when a subscription exists and its provider is neither
        // UNKNOWN nor REFERRAL. Null data or a null subscription gives false, so the section is
        // hidden during loading and on error.
        AnimatedVisibility(
            visible = state.data.dataOrNull()?.subscription?.let {
                it.planProvider != EPlanProvider.UNKNOWN && it.planProvider != EPlanProvider.REFERRAL
            } ?: false
        ) {
            // The subscription is read again here because the lambda above only yields a Boolean;
            // the click handler and label need the object itself.
            val sub = state.data.dataOrNull()?.subscription
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
            ) {
                Spacer(modifier = Modifier.height(15.dp))
                Divider(
                    Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.onSecondary,
                )
                Spacer(modifier = Modifier.height(15.dp))
                Text4Books(
                    text = when (sub?.status) {
                        ESubscriptionStatus.RENEWING -> stringResource(id = R.string.SUBSCRIPTION_MANAGEMENT_cancel)
                        ESubscriptionStatus.NOT_RENEWING -> stringResource(id = R.string.SUBSCRIPTION_MANAGEMENT_renew)
                        else -> ""
                    },
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = archivio,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) {
                            // The two status checks are exclusive, so one click fires at most one
                            // callback. The click has no indication, so there is no ripple; the
                            // remembered interaction source survives recomposition.
                            sub?.let {
                                if (it.status == ESubscriptionStatus.RENEWING) onCancelClicked(sub)
                                if (it.status == ESubscriptionStatus.NOT_RENEWING) onReactivationClicked(
                                    sub
                                )
                            }
                        },
                )
            }
        }
    }
}

/**
 * This base preview applies no theme of its own; the light and dark previews wrap it so theme
 * colours such as backgroundFirst resolve for each mode.
 */
@Preview
@Composable
private fun SubscriptionManagementPreview() {
    SubscriptionManagement(
        state = SubscriptionManagementState.mock(),
        onBack = {},
        onCancelClicked = {},
        onReactivationClicked = {},
        onRetry = {},
    )
}

@Preview("Light", showSystemUi = true)
@Composable
private fun SubscriptionManagementLightPreview() {
    // Forces the light palette regardless of the device setting, so the preview always shows light
    // colours.
    JalbeDexTheme(darkTheme = false) {
        SubscriptionManagementPreview()
    }
}

@Preview("Dark", showSystemUi = true)
@Composable
private fun SubscriptionManagementDarkPreview() {
    // Forces the dark palette so the same mock state can be checked against dark colours.
    JalbeDexTheme(darkTheme = true) {
        SubscriptionManagementPreview()
    }
}
