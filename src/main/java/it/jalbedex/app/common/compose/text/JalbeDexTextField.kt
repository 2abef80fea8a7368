/*
 * Renders a single-field text input on top of BasicTextField. It draws its own rounded 48dp box, a
 * placeholder ending in a colored asterisk, an optional end icon when the value is valid, and a
 * one-line error caption underneath. Three pieces of remembered state drive its behaviour: focus,
 * a "dirty" flag, and the field's measured root y-offset. The border color and caption depend on
 * focus and the dirty flag, and gaining focus scrolls an optional ScrollState to the stored
 * offset. The preview functions wrap the field in the light theme with sample values.
 */
package it.jalbedex.app.common.compose.text

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.ui.graphics.Brush

import it.jalbedex.app.common.R
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight

import kotlin.math.max
import kotlin.math.roundToInt
import androidx.compose.ui.tooling.preview.Preview

/**
 * The caller owns the text: edits are only forwarded through onValueChange, so the shown value
 * changes only if the caller feeds the new string back in. An error is held back until the field
 * becomes dirty.
 */
@Composable
fun JalbeDexTextEdit(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    error: String? = null,
    isValid: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    maxLines: Int = 1,
    enabled: Boolean = true,
    readOnly: Boolean = false,

    scrollState: ScrollState? = null,

    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {

    // True while the field or any of its children has focus; it picks the border color and
    // restarts the scroll effect.
    var isFocus by remember { mutableStateOf(false) }
    // Starts false so an error passed on first composition stays hidden until the user types or
    // leaves the field; no code here sets it back to false.
    var isDirty by remember { mutableStateOf(false) }
    // Root y-offset in pixels to scroll to; 0f doubles as "not yet measured".
    var positioning by remember { mutableFloatStateOf(0f) }

    // Keyed on isFocus, so the effect reruns on every focus change but only scrolls on a gain of
    // focus; a null scrollState makes it a no-op.
    LaunchedEffect(isFocus){
        if(isFocus){
            // Example: a field first laid out at root y 1000px stores 700, so gaining focus
            // animates the scroll state to 700.
            scrollState?.animateScrollTo(positioning.roundToInt())
        }
    }

    // Rebuilt on each recomposition so it follows the current theme's backgroundFirst color.
    val textStyle = TextStyle(
        color = MaterialTheme.colors.backgroundFirst,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = archivio,
        textDecoration = TextDecoration.None
    )

    BasicTextField(
        value = value,
        onValueChange = {
            isDirty = true
            onValueChange(it)
        },
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = maxLines == 1,
        maxLines = maxLines,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        modifier = Modifier.fillMaxWidth().onGloballyPositioned{ coordinates ->
            // scroll target, taken once, 300px above the field's first position
            if(positioning == 0f){
                // A field at root y 200px clamps to 0. That keeps the zero guard open, so the
                // offset is read again on later layout passes.
                positioning = max(0f, coordinates.positionInRoot().y - 300)
            }
        }.onFocusChanged {
            val oldFocus = isFocus
            // hasFocus also counts focus held by a child, not only by the field itself.
            isFocus = it.isFocused || it.hasFocus


            // Only a true-to-false transition marks the field dirty. Leaving the field without
            // typing is then enough to reveal a pending error.
            if(oldFocus && !isFocus){
                isDirty = true
            }
        }.border(BorderStroke(0.dp, Color.Transparent), RoundedCornerShape(4.dp)),
        cursorBrush = Brush.color(MaterialTheme.colors.backgroundFirst),

        decorationBox = { innerTextField ->

            val descriptionText = if (isDirty && error != null) error else ""
            val borderColor = when {
                // The error color wins over focus, but only once the field is dirty; an undirty
                // field with an error falls through to the focus or idle colors.
                error != null && isDirty -> {
                    MaterialTheme.colors.error
                }
                isFocus -> {
                    MaterialTheme.colors.primaryVariant
                }
                else -> {
                    // Idle border: onPrimary at 16% alpha.
                    MaterialTheme.colors.onPrimary.copy(alpha = 0.16f)
                }
            }
            Column(
                modifier = Modifier.fillMaxWidth()
            )
            {
                // This box is the only visible frame, because the Material decoration below gets
                // border = {} and isError = false; its fixed 48dp height holds the input line and
                // the optional icon.
                Box(
                    modifier = Modifier.fillMaxWidth().height(48.dp)
                        .background(MaterialTheme.colors.background, RoundedCornerShape(10.dp))
                        .border(1.dp, borderColor,  RoundedCornerShape(10.dp)),
                    contentAlignment = Alignment.CenterStart)
                {
                    // Supplies the inner text field, zero vertical padding and the placeholder;
                    // the decoration shows the placeholder while value is empty.
                    TextFieldDefaults.OutlinedTextFieldDecorationBox(
                        value = value,
                        innerTextField = innerTextField,
                        enabled = enabled,
                        singleLine = maxLines == 1,
                        visualTransformation = VisualTransformation.None,
                        interactionSource = interactionSource,
                        isError = false,
                        contentPadding = TextFieldDefaults.textFieldWithoutLabelPadding(
                            top = 0.dp, bottom = 0.dp),
                        placeholder = {
                            Text4Books(
                                buildAnnotatedString {
                                    // The placeholder text is followed by a space and an asterisk,
                                    // for example "Placeholder *".
                                    append(placeholder)
                                    append(" ")
                                    withStyle(
                                        style = SpanStyle(
                                            color = MaterialTheme.colors.primaryVariant
                                        )
                                    ) {
                                        // Only this asterisk span takes primaryVariant; the rest
                                        // uses backgroundFirst at 80% alpha.
                                        append("*")
                                    }
                                }, Modifier.fillMaxWidth(),
                                MaterialTheme.colors.backgroundFirst.copy(alpha = 0.8f),
                                14.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = archivio,
                                maxLines = 1,
                            )
                        },
                        border = {})

                    // The icon overlays the end of the box. Its drawable is picked by isLight(),
                    // so light and dark themes use different variants.
                    if(isValid) {
                        Image(
                            painterResource(if (isLight()) R.drawable.radio_filled_light else R.drawable.radio_filled_dark),
                            null,
                            Modifier.padding(end = 16.dp)
                                .size(24.dp).align(Alignment.CenterEnd))
                    }


                }


                // The gap and the caption are always composed, whether or not there is an error.
                Spacer(Modifier.height(5.dp))

                // When no error should show, descriptionText is an empty string; longer errors are
                // cut to one ellipsized line at 11sp.
                Text4Books(
                    descriptionText, Modifier.fillMaxWidth().height(IntrinsicSize.Max),
                    MaterialTheme.colors.error, 11.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = archivio,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

            }
        }
    )

}

/**
 * Wraps JalbeDexTextEdit with a no-op change callback, so the preview value stays fixed whatever
 * is typed.
 */
@Composable
fun JalbeDexTextEditPreview(value: String = "Test Value", isValid: Boolean = false, error: String? = null){

    JalbeDexTextEdit(
        value = value,
        onValueChange = {

        },
        placeholder = "Placeholder",
        error = error,
        isValid = isValid
    )
}

/**
 * Light-theme preview with the default sample value.
 */
@Preview
@Composable
private fun JalbeDexTextEditLightPreview(){
    JalbeDexTheme(false) {
        JalbeDexTextEditPreview()
    }
}

/**
 * An empty value, so the asterisk placeholder is what shows.
 */
@Preview
@Composable
private fun JalbeDexTextEditPlaceholderLightPreview(){
    JalbeDexTheme(false) {
        JalbeDexTextEditPreview("")
    }
}

@Preview
@Composable
private fun JalbeDexTextEditErrorLightPreview(){
    JalbeDexTheme(false) {
        // An error string is passed, but with isDirty false at first it is displayed only after
        // the field is edited or loses focus.
        JalbeDexTextEditPreview("Test Error", false,"Test Error")
    }
}

@Preview
@Composable
private fun JalbeDexTextEditValidLightPreview(){
    JalbeDexTheme(false) {
        // isValid is true, so the radio_filled icon appears at the end of the box.
        JalbeDexTextEditPreview("Test Value", true)
    }
}
