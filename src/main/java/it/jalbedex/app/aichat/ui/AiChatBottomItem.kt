/*
 * Draws the chat input bar: a text field bound to state.textUserChat, a microphone button that
 * runs speech recognition, and a send button. Apart from a remembered SpeechToTextManager, the
 * Lottie composition and the interaction sources, nothing is kept here. Every change is reported
 * back through the callbacks, and each recomposition reads showLottie, isListening and
 * textUserChat from AiChatState to choose what to draw. A microphone tap checks the permission
 * first, then either stops listening or starts it. When a result arrives, it replaces the text and
 * the listening and icon flags are cleared through the callbacks. The manager is destroyed when
 * the bar leaves the composition.
 */
package it.jalbedex.app.aichat.ui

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted

import it.jalbedex.app.aichat.R
import it.jalbedex.app.aichat.data.AiChatState
import it.jalbedex.app.aichat.data.SpeechToTextManager
import it.jalbedex.app.common.R as CommonR
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black40
import it.jalbedex.app.common.theme.black5
import it.jalbedex.app.common.theme.black60
import it.jalbedex.app.common.theme.blackDark48
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primary
import it.jalbedex.app.common.theme.primaryBlack

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun AiChatBottomItem(
    state: AiChatState,
    onTextChanged: (TextFieldValue) -> Unit,
    onListeningChanged: (Boolean) -> Unit,
    onIconChanged: (Boolean) -> Unit,
    onErrorChanged: (String?) -> Unit,
    permissionState: PermissionState,
    openAlertSetting: () -> Unit,
    onSendMessage: (String) -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current
    // remember has no keys, so the manager is built once with the language from the first
    // composition; a later change to state.language does not create a new one.
    val speechToTextManager = remember { SpeechToTextManager(context, state.language) }
    // The composition loads asynchronously, so composition.value can be null until the raw
    // animation is parsed.
    val composition = rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.audio_waves)
    )

    // The key is the remembered manager, which never changes, so this effect is set up once and
    // destroy() runs only when the bar leaves composition, releasing the recognizer with it.
    DisposableEffect(speechToTextManager) {
        onDispose {
            speechToTextManager.destroy()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Thin separator between the message list area and the input bar.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .width(1.dp),
            color = MaterialTheme.colors.onSecondary
        )
        Spacer(modifier = Modifier.height(20.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // While showLottie is true the bar switches to its recording look: a close button
            // appears on the left, the placeholder changes to the recording message, the cursor is
            // hidden and the microphone button plays the animation.
            if (state.showLottie) {
                Spacer(modifier = Modifier.width(20.dp))
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .background(color = if (isLight()) black5 else blackDark88, shape = CircleShape)
                        .clickable {
                            // Ends a session the same way as tapping the microphone while
                            // listening: stop the recognizer first, then clear both the listening
                            // and icon flags through the callbacks.
                            speechToTextManager.stopListening()
                            onListeningChanged(false)
                            onIconChanged(false)
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.close),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.backgroundFirst),
                        modifier = Modifier.size(24.dp),
                    )
                }
            }
            // The field takes 75% of the row width that is left after the optional close button;
            // the buttons share the rest.
            Box(modifier = Modifier.fillMaxWidth(.75f), contentAlignment = Alignment.Center) {
                BasicTextField(
                    value = state.textUserChat,
                    onValueChange = onTextChanged,
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(
                        color = MaterialTheme.colors.backgroundFirst,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = archivio,
                        textDecoration = TextDecoration.None,
                        lineHeight = 24.sp
                    ),
                    keyboardOptions = KeyboardOptions(
                        autoCorrectEnabled = false,
                        keyboardType = KeyboardType.Text, imeAction = ImeAction.Go
                    ),
                    keyboardActions = remember(keyboardController) {
                        // The Go key only hides the keyboard and does not send; a message is sent
                        // only through the send button.
                        KeyboardActions(onGo = { keyboardController?.hide() })
                    },
                    cursorBrush = if (state.showLottie) {
                        // A transparent cursor keeps the field looking inactive while the
                        // recording placeholder is shown.
                        Brush.color(Color.Transparent)
                    } else {
                        Brush.color(MaterialTheme.colors.backgroundFirst)
                    },
                    decorationBox = { innerTextField ->
                        val interactionSource = remember { MutableInteractionSource() }
                        Box(
                            modifier = Modifier.background(MaterialTheme.colors.background),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // The Material decoration box is used only for its placeholder and
                            // padding; it shows the placeholder only while the plain text value is
                            // empty.
                            TextFieldDefaults.OutlinedTextFieldDecorationBox(
                                value = state.textUserChat.text,
                                innerTextField = innerTextField,
                                enabled = true,
                                singleLine = false,
                                visualTransformation = VisualTransformation.None,
                                interactionSource = interactionSource,
                                isError = false, contentPadding = TextFieldDefaults.textFieldWithoutLabelPadding(
                                    top = 0.dp, bottom = 0.dp
                                ),
                                placeholder = {
                                    Text4Books(
                                        text = if (state.showLottie) {
                                            // The recording message appears only when the field is
                                            // empty, because the decoration box hides the
                                            // placeholder as soon as there is text.
                                            stringResource(R.string.AI_CHAT_user_input_registration_message)
                                        } else {
                                            stringResource(R.string.AI_CHAT_user_input_placeholder)
                                        },
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(bottom = 10.dp),
                                        color = if (isLight()) {
                                            // Light theme: primaryBlack while recording, otherwise
                                            // black60; dark theme: white while recording,
                                            // otherwise blackDark48. The recording prompt is thus
                                            // stronger than the idle hint.
                                            if (state.showLottie) primaryBlack else black60
                                        } else {
                                            if (state.showLottie) Color.White else blackDark48
                                        },
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Medium,
                                        fontFamily = archivio,
                                        lineHeight = 24.sp, maxLines = 1
                                    )
                                },
                                // No outline around the input
                                border = {})
                        }
                    })
            }
            // The weighted spacer takes up the leftover width, which pushes the microphone and
            // send buttons against the end padding.
            Spacer(Modifier.weight(1f))
            Box(modifier = Modifier.padding(bottom = 10.dp), contentAlignment = Alignment.Center) {
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .background(
                            color = if (state.showLottie) primary else {
                                // The microphone button is filled with primary only while
                                // recording; otherwise it gets the neutral circle used by the
                                // other buttons.
                                if (isLight()) black5 else blackDark88
                            }, shape = CircleShape
                        )
                        // Clickable without ripple indication
                        .composed {
                            // composed gives a composable scope for remember, so this button gets
                            // its own interaction source; indication = null removes the ripple.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    when {
                                        // The permission check comes first, so without permission
                                        // a tap only opens the settings alert and never starts or
                                        // stops the recognizer, whatever isListening says.
                                        !permissionState.status.isGranted -> openAlertSetting()
                                        // isListening is read from the state captured at the last
                                        // composition, so a second tap while listening stops the
                                        // session instead of starting another.
                                        state.isListening -> {
                                            speechToTextManager.stopListening()
                                            onListeningChanged(false)
                                            onIconChanged(false)
                                        }

                                        else -> {
                                            // A result replaces the whole field content rather
                                            // than appending, and the cursor goes to the end: text
                                            // "ciao" gives TextRange(4). It also clears any
                                            // earlier error. An error is passed up as the message
                                            // and both flags are reset, leaving the text
                                            // unchanged.
                                            speechToTextManager.startListening(
                                                onResult = { text ->
                                                    onTextChanged(
                                                        TextFieldValue(text, TextRange(text.length))
                                                    )
                                                    onListeningChanged(false)
                                                    onErrorChanged(null)
                                                    onIconChanged(false)
                                                },
                                                onError = { error ->
                                                    onErrorChanged(error)
                                                    onListeningChanged(false)
                                                    onIconChanged(false)
                                                })
                                            // The flags are raised right after startListening
                                            // returns, so the recording look appears while the
                                            // recognizer waits for speech.
                                            onListeningChanged(true)
                                            onIconChanged(true)
                                        }
                                    }
                                }
                            )
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    // The animation loops without end for as long as showLottie stays true; the
                    // plain microphone icon returns as soon as it is false.
                    if (state.showLottie) {
                        Box(modifier = Modifier.padding(start = 3.dp), contentAlignment = Alignment.Center) {
                            LottieAnimation(
                                composition = composition.value,
                                modifier = Modifier.fillMaxWidth(),
                                iterations = LottieConstants.IterateForever,
                            )
                        }
                    } else {
                        // The microphone is tinted primary on a light background and white on a
                        // dark one.
                        Image(
                            painter = painterResource(id = R.drawable.microphone),
                            modifier = Modifier,
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(if (isLight()) primary else Color.White)
                        )
                    }
                }
            }
            // Fixed gap between the microphone and send buttons.
            Spacer(modifier = Modifier.width(8.dp))
            Box(modifier = Modifier.padding(bottom = 10.dp), contentAlignment = Alignment.Center) {
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .background(
                            color = if (state.textUserChat.text.isNotEmpty()) {
                                // The send button is highlighted only when the field holds at
                                // least one character, matching the condition that enables sending
                                // below.
                                primary
                            } else {
                                if (isLight()) black5 else blackDark88
                            },
                            shape = CircleShape
                        )
                        // Clickable without ripple indication
                        .composed {
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    if (state.textUserChat.text.isNotEmpty()) {
                                        // Any non-empty text is sent as is, including text made
                                        // only of spaces. An empty field does nothing on tap. The
                                        // field is not cleared here.
                                        onSendMessage(state.textUserChat.text)
                                    }
                                }
                            )
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painter = painterResource(id = CommonR.drawable.arrow_right),
                        contentDescription = "", modifier = Modifier,
                        colorFilter = ColorFilter.tint(
                            if (state.textUserChat.text.isNotEmpty()) {
                                // White arrow on the primary fill when sending is possible;
                                // otherwise a greyed arrow for the current theme.
                                Color.White
                            } else {
                                if (isLight()) black40 else blackDark48
                            }
                        )
                    )
                }
            }
        }
        // Bottom spacing that balances the 20.dp spacer above the row.
        Spacer(modifier = Modifier.height(10.dp))
    }
}
