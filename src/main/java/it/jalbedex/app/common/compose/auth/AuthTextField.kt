/*
 * Wraps Material's OutlinedTextField with the app's fixed look. The caller holds all state,
 * passing the current text in and receiving every edit through onTextChanged; the field keeps
 * nothing of its own. Text uses the theme's backgroundFirst colour and the outline turns
 * primaryVariant when focused.
 */
package it.jalbedex.app.common.compose.auth

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst

/**
 * The single-line text field of the auth screens: the placeholder shows while it is empty, and an
 * error draws the outline in the error colour.
 */
@Composable
fun AuthTextField(
    text: String,
    placeholder: String,
    onTextChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    readOnly: Boolean = false,
    isEnabled: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // Only textColor and focusedBorderColor are overridden, so error, disabled and unfocused
    // colours come from Material's defaults. singleLine keeps the text on one horizontally
    // scrolling line instead of wrapping. The placeholder is drawn with the archivio font whatever
    // font the field's text uses.
    OutlinedTextField(
        value = text,
        onValueChange = onTextChanged,
        modifier = modifier,
        enabled = isEnabled,
        readOnly = readOnly,
        placeholder = { Text4Books(text = placeholder, fontFamily = archivio) },
        isError = isError,
        visualTransformation = visualTransformation,
        trailingIcon = trailingIcon,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        shape = RoundedCornerShape(8.dp),
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = MaterialTheme.colors.backgroundFirst,
            focusedBorderColor = MaterialTheme.colors.primaryVariant,
        ),
    )
}
