/*
 * Draws a search header: a status-bar-padded column holding the app's top app bar, whose content
 * is a single-line search field styled as a rounded pill with a search icon on the left and a
 * clear icon on the right. The query is hoisted. The caller owns `text` and gets every edit
 * through onTextChange, so the field shows only what the caller passes back. A search is started
 * either by the keyboard's Search action or by tapping the search icon. A remembered load flag,
 * set on the field's first layout, works with the focus requester to focus the field and raise the
 * keyboard when the header appears with an empty query.
 */
package it.jalbedex.app.search.ui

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black5
import it.jalbedex.app.common.theme.blackDark48
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.blackDark96
import it.jalbedex.app.common.theme.dimens
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.search.R

/**
 * With the default no-op onTextChange, typing changes nothing on screen, because `text` only
 * changes when the caller recomposes with a new value.
 */
@Composable
fun SearchHeader(
    text: String,
    onTextChange: (String) -> Unit = {},
    onSearchClicked: () -> Unit = {},
    onBackClicked: () -> Unit = {}
) {

    // Remembered so the same requester survives recompositions. It is also a LaunchedEffect key,
    // so a fresh instance on each recomposition would restart the effect every time.
    val requester = remember {
        FocusRequester()
    }
    // This can be null. Every use goes through ?. so the keyboard is then simply not shown or
    // hidden.
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // Stays false until the field has been laid out, which means its focusRequester modifier is
    // attached. Requesting focus before that point is not allowed by Compose.
    val textFieldLoaded = remember { mutableStateOf(false) }

    StatusBarTransparent()

    // statusBarsPadding comes after background, so the colour also fills the area behind the
    // status bar while the content starts below it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                if (isLight()) {
                    Color.White
                } else {
                    blackDark96
                }
            )
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The navigation action of the bar is wired straight to onBackClicked.
        JalbeDexTopAppBar(
            modifier = Modifier.fillMaxWidth(),
            onNavigationClicked = onBackClicked,
            content = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, end = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                // Value and onValueChange pass straight through to the caller, so the field keeps
                // no copy of the text.
                BasicTextField(
                    value = text,
                    onValueChange = {
                        onTextChange(it)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(requester)
                        .onGloballyPositioned {
                            // onGloballyPositioned fires on every layout pass. This check makes
                            // the flag a single false-to-true change, which is the transition the
                            // focus effect is keyed on.
                            if (!textFieldLoaded.value) {
                                textFieldLoaded.value = true
                            }
                        },
                    readOnly = false,
                    textStyle = TextStyle(
                        color = MaterialTheme.colors.backgroundFirst,
                        fontSize = MaterialTheme.dimens.search.hint,
                        fontWeight = FontWeight.Medium,
                        fontFamily = archivio
                    ),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(
                        onSearch = {
                            onSearchClicked()
                            softwareKeyboardController?.hide()
                        }
                    ),
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    cursorBrush = SolidColor(MaterialTheme.colors.backgroundFirst),
                    decorationBox = { innerTextField ->
                        TextFieldDefaults.OutlinedTextFieldDecorationBox(
                            value = text,
                            innerTextField = innerTextField,
                            enabled = true,
                            singleLine = true,
                            visualTransformation = VisualTransformation.None,
                            interactionSource = remember { MutableInteractionSource() },
                            isError = false,
                            contentPadding = TextFieldDefaults.textFieldWithoutLabelPadding(
                                top = 0.dp,
                                bottom = 0.dp
                            ),
                            border = {

                            }
                        )
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(40.dp)
                                .background(
                                    if (isLight()) {
                                        // The pill's fill colour follows the light or dark theme,
                                        // independently of the outer column's background.
                                        black5
                                    } else {
                                        blackDark88
                                    },
                                    shape = RoundedCornerShape(8.dp)
                                )
                                .padding(8.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Tapping this icon runs onSearchClicked only. Unlike the keyboard's
                            // Search action, it does not hide the soft keyboard.
                            Image(
                                painter = painterResource(id = R.drawable.search),
                                modifier = Modifier
                                    .size(24.dp)
                                    .padding(end = 8.dp)
                                    .clickable(
                                        onClick = { onSearchClicked() }
                                    ),
                                colorFilter = ColorFilter.tint(
                                    MaterialTheme.colors.primaryVariant
                                ),
                                contentDescription = null
                            )
                            // The editable text sits between the two icons. The weighted Spacer
                            // after it takes the leftover width, pinning the clear icon to the
                            // right edge of the pill.
                            innerTextField()
                            Spacer(modifier = Modifier.weight(1f))
                            // Clearing sends an empty string through onTextChange and does not
                            // start a search. It also does not refocus the field, since neither
                            // effect key changes.
                            Image(
                                painter = painterResource(id = R.drawable.close_circle),
                                modifier = Modifier.clickable(onClick = {
                                    onTextChange("")
                                }),
                                colorFilter = ColorFilter.tint(
                                    if (isLight()) {
                                        // The clear icon's tint also switches with the theme, so
                                        // it stays visible on either pill colour.
                                        primaryBlack
                                    } else {
                                        blackDark48
                                    }
                                ),
                                contentDescription = null
                            )
                        }
                    }
                )
                // Keyed on the remembered requester and the load flag, so this runs when the header
                // enters composition and again once the field is first positioned, not on each
                // text change. Later changes to text don't restart it.
                LaunchedEffect(key1 = requester, key2 = textFieldLoaded.value) {
                    // `text` is the value from the composition in which the effect launched. For
                    // example, on the first composition text is "" and the flag is false, so
                    // nothing happens. After layout the flag becomes true, the effect restarts,
                    // sees "" and true, then focuses the field and shows the keyboard. If the
                    // header first appears with "abc", neither run focuses.
                    if (text.isEmpty() && textFieldLoaded.value) {
                        requester.requestFocus()
                        softwareKeyboardController?.show()
                    }
                }
            }
        })
    }

}
