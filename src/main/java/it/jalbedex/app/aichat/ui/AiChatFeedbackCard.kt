/*
 * Draws one selectable feedback-topic row for the AI chat: a shadowed, rounded background box
 * around a clickable 48dp card that shows the topic title in the chosen language next to a radio
 * icon. Tapping the card passes the same topic back through onClick. The card keeps no state of
 * its own, so its look changes only when the caller recomposes it with new selected and isSelected
 * values. Four previews show the selected and unselected states in light and dark themes.
 */
package it.jalbedex.app.aichat.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.theme.Archivio
import it.jalbedex.app.common.theme.BlackDark88
import it.jalbedex.app.common.theme.BlackDark96
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.PrimaryBlack
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.domain.usecase.user.language.AppLanguage
import it.jalbedex.app.entity.cms.remoteConfig.DomainFeedbackTopic
import it.jalbedex.app.entity.cms.remoteConfig.DomainTranslations

/**
 * The opt-in is needed because the Material Card overload that takes onClick is marked
 * ExperimentalMaterialApi. The caller's modifier goes to the inner Card, not the outer Box. The
 * border colour reads the selected parameter, while the radio icon reads topicItem.isSelected; the
 * two are never linked inside this function.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AiChatFeedbackCard(
  topicItem: DomainFeedbackTopic,
  modifier: Modifier = Modifier,
  onClick: (DomainFeedbackTopic) -> Unit = {},
  language: String,
  selected: Boolean,
) {
  // The padding comes before the shadow and background in the chain, so both are inset 16dp
  // horizontally and 8dp vertically from the row's full width. The background sits behind the
  // card, with white in light theme and BlackDark96 in dark.
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .padding(
        horizontal = 16.dp,
        vertical = 8.dp,
      )
      .coloredShadow(
        color = PrimaryBlack,
        alpha = 0.04f,
        shadowRadius = 8.dp,
        offsetY = 4.dp,
      )
      .background(
        color = if (isLight()) {
          Color.White
        } else {
          BlackDark96
        },
        shape = RoundedCornerShape(8.dp)
      ),
    contentAlignment = Alignment.Center
  ) {
    // When selected is true, the theme's primaryVariant is used in both themes. When it is false,
    // the colour is PrimaryBlack at 8% alpha in light theme and BlackDark88 in dark.
    val borderColor = if (selected) {
      MaterialTheme.colors.primaryVariant
    } else {
      if (isLight()) {
        PrimaryBlack.copy(alpha = 0.08f)
      } else {
        BlackDark88
      }
    }
    // The border uses the same 8dp RoundedCornerShape as the card, so the outline follows the
    // clipped corners exactly.
    Card(
      onClick = { onClick(topicItem) },
      modifier = modifier
        .fillMaxWidth()
        .height(48.dp)
        .border(1.dp, borderColor, RoundedCornerShape(8.dp)),
      shape = RoundedCornerShape(8.dp),
    ) {
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .fillMaxHeight()
          .padding(
            horizontal = 16.dp,
            vertical = 14.dp
          ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
      ) {
        // The language code is matched against each AppLanguage code. For example,
        // AppLanguage.ES.code yields translations.es, and any code that matches none of the three
        // falls back to the Italian text.
        val title = when (language) {
          AppLanguage.IT.code -> topicItem.translations.it
          AppLanguage.EN.code -> topicItem.translations.en
          AppLanguage.ES.code -> topicItem.translations.es
          else -> topicItem.translations.it
        }
        // weight(1f) gives the title whatever width is left after the 10dp spacer and the 24dp
        // icon. A long title is therefore cut to one line with an ellipsis instead of pushing the
        // icon out of the row.
        Text4Books(
          text = title,
          modifier = Modifier.weight(1f),
          color = MaterialTheme.colors.backgroundFirst,
          fontSize = 14.sp,
          fontWeight = FontWeight.Medium,
          fontFamily = Archivio,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1
        )

        Spacer(modifier = Modifier.width(10.dp))

        // Four drawables are chosen from two flags: topicItem.isSelected selects filled or empty,
        // and isLight() selects the light or dark variant. The null contentDescription keeps
        // screen readers from announcing the icon on its own.
        Image(
          painter = painterResource(
            id = if (topicItem.isSelected) {
              if (isLight()) R.drawable.radio_filled_light else R.drawable.radio_filled_dark
            } else {
              if (isLight()) R.drawable.radio_light else R.drawable.radio_dark
            }
          ),
          contentDescription = null,
          modifier = Modifier.size(24.dp)
        )
      }
    }
  }
}

/**
 * Light theme, with both selected and isSelected true: primaryVariant border and filled radio.
 */
@Preview(showBackground = true, name = "3. Card State - Selected")
@Composable
private fun FeedbackCardSelectedPreview() {
  JalbeDexTheme(darkTheme = false) {
    AiChatFeedbackCard(
      modifier = Modifier,
      language = AppLanguage.IT.code,
      selected = true,
      topicItem = DomainFeedbackTopic(
        isSelected = true,
        slug = "DUMMY",
        translations = DomainTranslations(
          en = "DUMMY EN",
          es = "DUMMY ES",
          it = "DUMMY IT"
        )
      )
    )
  }
}

/**
 * Light theme, with both flags false: faint border and empty radio.
 */
@Preview(showBackground = true, name = "3. Card State - Selected")
@Composable
private fun FeedbackCardPreview() {
  JalbeDexTheme(darkTheme = false) {
    AiChatFeedbackCard(
      modifier = Modifier,
      language = AppLanguage.IT.code,
      selected = false,
      topicItem = DomainFeedbackTopic(
        isSelected = false,
        slug = "DUMMY",
        translations = DomainTranslations(
          en = "DUMMY EN",
          es = "DUMMY ES",
          it = "DUMMY IT"
        )
      )
    )
  }
}


/**
 * Dark theme, with both flags true.
 */
@Preview(showBackground = true, name = "3. Card State - Selected - Dark")
@Composable
private fun FeedbackCardSelectedPreviewDark() {
  JalbeDexTheme(darkTheme = true) {
    AiChatFeedbackCard(
      modifier = Modifier,
      language = AppLanguage.IT.code,
      selected = true,
      topicItem = DomainFeedbackTopic(
        isSelected = true,
        slug = "DUMMY",
        translations = DomainTranslations(
          en = "DUMMY EN",
          es = "DUMMY ES",
          it = "DUMMY IT"
        )
      )
    )
  }
}

/**
 * Dark theme, with both flags false: BlackDark88 border and dark empty radio.
 */
@Preview(showBackground = true, name = "3. Card State - Selected - Dark")
@Composable
private fun FeedbackCardPreviewDark() {
  JalbeDexTheme(darkTheme = true) {
    AiChatFeedbackCard(
      modifier = Modifier,
      language = AppLanguage.IT.code,
      selected = false,
      topicItem = DomainFeedbackTopic(
        isSelected = false,
        slug = "DUMMY",
        translations = DomainTranslations(
          en = "DUMMY EN",
          es = "DUMMY ES",
          it = "DUMMY IT"
        )
      )
    )
  }
}
