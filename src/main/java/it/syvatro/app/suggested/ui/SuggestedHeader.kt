/*
 * Draws the header of a suggestions screen: a top app bar whose content is a rounded bar styled
 * like a search field, then an 8dp gap and a 1dp divider. The header holds no query state. The
 * text field's value is fixed at the empty string, so every search path passes null to
 * onSearchClicked. A search can start in three ways: tapping the bar, tapping its icon, or
 * pressing the keyboard's search action. The back button is forwarded to onBackClicked.
 */
package it.syvatro.app.suggested.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.black5
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.search.R as SearchR

@Composable
fun SuggestedHeader(
    onSearchClicked: (String?) -> Unit = {},
    onBackClicked: () -> Unit = {},
) {
    StatusBarTransparent()
    // This can be null when no keyboard controller is available, which is why the search action
    // calls hide() through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Background comes before statusBarsPadding in the chain, so the background colour also fills
    // the area behind the status bar. Only the children are pushed below it, and imePadding lifts
    // them above the soft keyboard while it is open.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background)
            .statusBarsPadding()
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 16dp end padding keeps the bar off the right edge, and the app bar's navigation
        // callback goes straight to onBackClicked.
        JalbeDexTopAppBar(modifier = Modifier
            .fillMaxWidth()
            .padding(end = 16.dp), onNavigationClicked = onBackClicked, content = {
            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp), contentAlignment = Alignment.Center) {
                // The IME action is set to Search, so the keyboard shows a search key. Pressing it
                // calls onSearchClicked(null) first and then hides the keyboard, so the callback
                // runs while the keyboard is still open.
                BasicTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = "",
                    onValueChange = { },
                    textStyle = TextStyle(
                        color = MaterialTheme.colors.backgroundFirst,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = archivio
                    ),
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Search,
                    ),
                    keyboardActions = KeyboardActions(onSearch = {
                        onSearchClicked.invoke(null)
                        keyboardController?.hide()
                    }),
                    singleLine = true,
                    readOnly = false,
                    cursorBrush = SolidColor(MaterialTheme.colors.backgroundFirst),
                    decorationBox = { innerTextField ->
                        TextFieldDefaults.OutlinedTextFieldDecorationBox(
                            value = "",
                            visualTransformation = VisualTransformation.None,
                            innerTextField = innerTextField,
                            singleLine = true,
                            enabled = true,
                            isError = false,
                            interactionSource = remember { MutableInteractionSource() },
                            placeholder = {},
                            contentPadding = TextFieldDefaults.textFieldWithoutLabelPadding(
                                top = 0.dp, bottom = 0.dp
                            ),
                            border = {},
                        )

                        // Search bar look-alike: tapping it triggers the search callback
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(40.dp)
                                .background(
                                    color = if (isLight()) black5 else blackDark88,
                                    shape = RoundedCornerShape(8.dp)
                                )
                                .padding(vertical = 8.dp, horizontal = 8.dp)
                                .clickable {
                                    // Background comes before padding, so the colour fills the
                                    // whole 40dp. Clickable comes after padding, so only the inner
                                    // area reacts to taps. That area is 40 − 2×8 = 24dp tall, the
                                    // same height as the icon.
                                    onSearchClicked.invoke(null)
                                },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The 8dp end padding sits inside the 24dp size, leaving a 16×24dp
                            // drawing area, and the icon is tinted with primaryVariant.
                            Image(
                                painterResource(it.jalbedex.app.common.R.drawable.search),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(24.dp)
                                    .padding(end = 8.dp)
                                    .clickable {
                                        // The icon has its own clickable, so a tap on it is
                                        // handled here rather than by the Row. It still calls the
                                        // same onSearchClicked(null).
                                        onSearchClicked.invoke(null)
                                    },
                                colorFilter = ColorFilter.tint(MaterialTheme.colors.primaryVariant)
                            )
                            // The hint comes from the search module's string resources. It is
                            // always visible, because the field's value never changes from empty.
                            Text4Books(
                                text = stringResource(id = SearchR.string.SEARCH_hint),
                                color = MaterialTheme.colors.backgroundFirst,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = archivio
                            )
                        }
                    },
                )
            }
        })

        // Leaves an 8dp gap between the app bar and the divider.
        Spacer(modifier = Modifier.height(8.dp))

        // Draws a 1dp line across the full width in onSecondary, with no start indent, to close
        // off the bottom of the header.
        Divider(
            modifier = Modifier,
            color = MaterialTheme.colors.onSecondary,
            thickness = 1.dp,
            startIndent = 0.dp,
        )
    }
}
