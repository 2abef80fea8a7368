/*
 * Renders one onboarding consent row: a divider, a title and description, and a switch. The row
 * keeps no state of its own: the switch position is read from OnboardingState, and each tap is
 * reported through one of the two callbacks. The switch therefore only moves once the caller
 * updates the state. Tapping anywhere on the row and toggling the switch both go to the same
 * callback, chosen by index.
 */
package it.jalbedex.app.onboarding.ui.user_permission

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black20
import it.jalbedex.app.common.theme.black60
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.onboarding.data.OnboardingState
import kotlin.Pair

// Index 0 is the push notification row; any other index is the email marketing row.
@Composable
fun OnBoardingUserPermission(
  onToggleEmailMarketing: () -> Unit,
  onToggleEnablePush: () -> Unit,
  state: OnboardingState,
  item: Pair<Int, Int>,
  index: Int
) {
  Column(
    modifier = Modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    Spacer(modifier = Modifier.height(8.dp))
    Divider(
      modifier = Modifier.fillMaxWidth(),
      color = MaterialTheme.colors.onSecondary
    )
    Spacer(modifier = Modifier.height(24.dp))
    Row(
      modifier = Modifier.clickable {
        if (index == 0) {
          onToggleEnablePush()
        } else {
          onToggleEmailMarketing()
        }
      },
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top
    ) {
      // weight(1f) gives the text column all the width the switch leaves free, with a 16dp gap
      // before it. Long descriptions then wrap instead of pushing the switch out of the row.
      Column(
        modifier = Modifier
          .weight(1f)
          .padding(end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        // item.first is the title and item.second is the description; both must be string resource
        // ids that stringResource can resolve.
        Text4Books(
          modifier = Modifier.fillMaxWidth(),
          text = stringResource(id = item.first),
          color = MaterialTheme.colors.backgroundFirst,
          fontWeight = FontWeight.Bold,
          fontSize = 16.sp,
          fontFamily = archivio,
          textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text4Books(
          modifier = Modifier.fillMaxWidth(),
          text = stringResource(id = item.second),
          color = MaterialTheme.colors.secondary,
          fontWeight = FontWeight.Medium,
          fontSize = 12.sp,
          lineHeight = 18.sp,
          fontFamily = archivio,
          textAlign = TextAlign.Start
        )
      }
      // The checked value comes straight from the state for the chosen row. The Boolean passed to
      // onCheckedChange is ignored, so the callbacks must flip their flag rather than set it.
      Switch(
        checked = if (index == 0) {
          state.pushEnabled
        } else {
          state.emailMarketing
        },
        onCheckedChange = {
          if (index == 0) {
            onToggleEnablePush()
          } else {
            onToggleEmailMarketing()
          }
        },
        colors = SwitchDefaults.colors(
          checkedThumbColor = MaterialTheme.colors.primary,
          uncheckedThumbColor = Color.White,
          uncheckedTrackColor = if (isLight()) black20 else black60
        )
      )
    }
  }
}
