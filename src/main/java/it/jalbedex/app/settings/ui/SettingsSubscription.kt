/*
 * Renders the account-type row of the settings screen from a lazily loaded user: a bold label with
 * the plan name, a loading indicator, and a plan-dependent button. The user is read once through
 * dataOrNull, and every user-dependent choice below branches on that value and its is4booksPremium
 * flag, so the label, button text, colours and click target always agree. Callers must supply
 * onSubscribeClicked, while onManageClicked defaults to a no-op. A fixed gap is emitted after the
 * column.
 */
package it.jalbedex.app.settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark96
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.settings.R

@Composable
fun SettingsSubscription(
    user: LazyData<User>,
    onManageClicked: () -> Unit = {},
    onSubscribeClicked: () -> Unit,
) {
    // dataOrNull can yield null, so each user-dependent part checks currentUser; in that case only
    // the label and the loading indicator remain.
    val currentUser = user.dataOrNull()

    // Falls back to an empty string without a user, but that value is only appended when
    // currentUser is non-null.
    val typeString = if (currentUser != null) stringResource(
        id = when (currentUser.is4booksPremium) {
            true -> R.string.SETTINGS_premium
            false -> R.string.SETTINGS_free
        }
    ) else ""

    // Padding comes before background, so the background fills only the inset area, not the 16.dp
    // margins.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(MaterialTheme.colors.background),
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(MaterialTheme.colors.background),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text4Books(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Bold,
                        )
                    ) {
                        append(stringResource(id = R.string.SETTINGS_account_type))
                    }
                    withStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Normal,
                            color = MaterialTheme.colors.primaryVariant,
                        )
                    ) {
                        // The leading space separates the plan name from the bold label; with no
                        // user this styled span stays empty.
                        if (currentUser != null) {
                            append(" $typeString")
                        }
                    }
                },
                fontFamily = archivio,
                fontSize = 16.sp,
                color = MaterialTheme.colors.backgroundFirst,
            )

            // Shared by the loader and the button's iconSize, so both use 30.dp.
            val size = 30.dp

            // Visibility follows isLoading directly rather than whether currentUser is null.
            Loading(modifier = Modifier.size(size), visible = user.isLoading())

            // The weighted spacer takes the remaining width and pushes the button to the row's
            // end.
            Spacer(Modifier.weight(1f))
            if (currentUser != null) {
                JalbeDexButton(
                    text = stringResource(
                        when (currentUser.is4booksPremium) {
                            true -> R.string.SETTINGS_subscription_management
                            false -> R.string.SETTINGS_upgrade_to_premium
                        }
                    ),
                    modifier = Modifier.width(IntrinsicSize.Max),
                    borderColor = when (currentUser.is4booksPremium) {
                        // For premium users the border follows the theme, primary in light and
                        // white in dark; free users always get white.
                        true -> if (isLight()) MaterialTheme.colors.primary else Color.White
                        false -> Color.White
                    },
                    backgroundBrush = when (currentUser.is4booksPremium) {
                        true -> {
                            // A premium button gets a solid brush chosen by theme, while a free
                            // button uses the primary colour.
                            if (isLight()) Brush.color(secondaryVioletLight)
                            else Brush.color(blackDark96)
                        }
                        false -> Brush.color(MaterialTheme.colors.primary)
                    },
                    iconSize = size,
                    fontSize = 16.sp,
                    onClick = {
                        when (currentUser.is4booksPremium) {
                            // With the default onManageClicked, tapping as a premium user does
                            // nothing unless the caller passes a handler.
                            true -> onManageClicked()
                            false -> onSubscribeClicked()
                        }
                    }
                )
            }
        }
    }
    // This spacer sits outside the Column, so it is added to the caller's layout after the whole
    // section.
    Spacer(modifier = Modifier.height(24.dp))
}
