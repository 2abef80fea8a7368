/*
 * Draws a pill-shaped button as a row holding an optional icon and a single line of text, on a
 * gradient or solid background with an optional border. The caller's modifier goes on a
 * transparent Surface, and the visible background, border, click handling and inner padding are
 * chained onto the inner Row. When isEnabled is false, the disabled brush and text color are used
 * and no click handler is attached. The private previews show the default, non-expanded, bordered,
 * dark and disabled variants.
 */
package it.jalbedex.app.common.compose.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.black40
import it.jalbedex.app.common.theme.dimens

/**
 * When textAnnotated is non-null it replaces text. centerWithIcon adds a fixed 25dp spacer on the
 * side opposite the icon. expandText makes the text take all width left over in the row.
 */
@Suppress("LongParameterList")
@Composable
fun JalbeDexButton(
  text: String,
  modifier: Modifier = Modifier,
  textAnnotated: AnnotatedString? = null,
  textPadding: PaddingValues = PaddingValues(0.dp),
  isEnabled: Boolean = true,
  @DrawableRes icon: Int? = null,
  iconTint: Color? = null,
  iconAlignment: EButtonIconAlignment = EButtonIconAlignment.START,
  centerWithIcon: Boolean = true,
  iconPadding: Dp = 0.dp,
  backgroundBrush: Brush = Brush.color(MaterialTheme.colors.primary),
  disabledBackgroundBrush: Brush = Brush.color(black40),
  textColor: Color = Color.White,
  disabledTextColor: Color = Color.White,
  borderColor: Color? = null,
  borderStroke: Dp = 2.dp,
  shape: Shape = RoundedCornerShape(22.dp),
  fontSize: TextUnit = MaterialTheme.dimens.button.text,
  iconSize: Dp = MaterialTheme.dimens.button.icon,
  minHeight: Dp = MaterialTheme.dimens.button.height,
  expandText: Boolean = true,
  onClick: () -> Unit = {},
  buttonPadding: PaddingValues = ButtonDefaults.ContentPadding,
  lineHeight: TextUnit = 22.sp,
  fontWeight: FontWeight = FontWeight.Bold,
  style: TextStyle = TextStyle(),
) {
  // The Surface color is transparent, so the Surface itself paints nothing and the button's color
  // comes only from the Row's background below.
  Surface(
    modifier = modifier,
    color = Color.Transparent,
  ) {
    // The order of modifiers matters. Background and border come before padding, so buttonPadding
    // sits inside the colored shape. Clickable also comes before padding, so the padded area still
    // receives taps.
    var m = Modifier
      .heightIn(min = minHeight)
      .background(brush = if (isEnabled) backgroundBrush else disabledBackgroundBrush, shape = shape)
    if (borderColor != null) {
      m = m.border(borderStroke, borderColor, shape)
    }
    // Clickable only when enabled, without ripple indication
    val surfaceModifier = (
      if (isEnabled) {
        // composed lets remember run inside the modifier, so the same interaction source is kept
        // across recompositions instead of being rebuilt on each one.
        m.composed {
          val interactionSource = remember { MutableInteractionSource() }
          clickable(interactionSource = interactionSource, indication = null) { onClick() }
        }
      } else {
        m
      }
    ).padding(buttonPadding)
    Row(
      modifier = surfaceModifier,
      horizontalArrangement = Arrangement.Center,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // For an END icon with centerWithIcon, a leading 25dp spacer balances the icon that is
      // placed after the text. A START icon is drawn here, followed by a gap of iconPadding.
      if (icon != null && iconAlignment == EButtonIconAlignment.END && centerWithIcon) {
        Spacer(modifier = Modifier.size(25.dp))
      } else if (icon != null && iconAlignment == EButtonIconAlignment.START) {
        ButtonIcon(icon, iconTint, iconSize)
        Spacer(modifier = Modifier.width(iconPadding))
      }
      // Both branches pass the same styling. Only the text type differs, so a style change must be
      // made in both.
      if (textAnnotated != null) {
        Text4Books(
          text = textAnnotated,
          modifier = if (expandText) Modifier.weight(1f).padding(textPadding) else Modifier.padding(textPadding),
          color = if (isEnabled) textColor else disabledTextColor,
          fontSize = fontSize,
          fontWeight = fontWeight,
          fontFamily = archivio,
          textAlign = TextAlign.Center,
          lineHeight = lineHeight,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
          style = style,
        )
      } else {
        Text4Books(
          text = text,
          modifier = if (expandText) Modifier.weight(1f).padding(textPadding) else Modifier.padding(textPadding),
          color = if (isEnabled) textColor else disabledTextColor,
          fontSize = fontSize,
          fontWeight = fontWeight,
          fontFamily = archivio,
          textAlign = TextAlign.Center,
          lineHeight = lineHeight,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
          style = style,
        )
      }
      // This mirrors the leading block. For example, with a START icon and centerWithIcon true,
      // the order is icon, iconPadding gap, text, then a 25dp spacer.
      if (icon != null && iconAlignment == EButtonIconAlignment.START && centerWithIcon) {
        Spacer(modifier = Modifier.size(25.dp))
      } else if (icon != null && iconAlignment == EButtonIconAlignment.END) {
        Spacer(modifier = Modifier.width(iconPadding))
        ButtonIcon(icon, iconTint, iconSize)
      }
    }
  }
}

@Composable
private fun ButtonIcon(@DrawableRes icon: Int, tint: Color?, size: Dp) {
  // A null tint leaves the drawable in its own colors.
  val colorFilter = if (tint != null) ColorFilter.tint(tint) else null
  // contentDescription is null, so accessibility services skip the icon and the button's text
  // serves as its label.
  Image(
    painter = painterResource(icon),
    contentDescription = null,
    modifier = Modifier.size(size),
    colorFilter = colorFilter,
  )
}

@Preview
@Composable
private fun JalbeDexButtonPreview() {
  JalbeDexTheme(false) {
    JalbeDexButton(text = "Button")
  }
}

/**
 * expandText = false shows the button sized to its text rather than to a weighted text slot.
 */
@Preview
@Composable
private fun JalbeDexFreemiumOfferButtonPreview() {
  JalbeDexTheme(false) {
    JalbeDexButton(text = "Offer", expandText = false)
  }
}

@Preview
@Composable
private fun JalbeDexButtonBorderPreview() {
  JalbeDexTheme(false) {
    JalbeDexButton(text = "Button", borderColor = Color.White)
  }
}

@Preview
@Composable
private fun JalbeDexButtonDarkPreview() {
  JalbeDexTheme(true) {
    JalbeDexButton(text = "Button")
  }
}

/**
 * isEnabled = false shows the black40 background brush and ignores taps.
 */
@Preview
@Composable
private fun JalbeDexButtonDisabledPreview() {
  JalbeDexTheme(false) {
    JalbeDexButton(text = "Button", isEnabled = false)
  }
}

@Preview
@Composable
private fun JalbeDexButtonDisabledDarkPreview() {
  JalbeDexTheme(true) {
    JalbeDexButton(text = "Button", isEnabled = false)
  }
}
