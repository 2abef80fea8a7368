/*
 * Shows a full-screen note editor with a close bar, a text field seeded from the given note, a
 * save button and a loading overlay. Edits stay in local remembered state until save is pressed.
 * Saving hides the soft keyboard and passes the current text to onSave. The caller reports save
 * progress back through noteSave, and only its Loading case changes what is drawn.
 */
package it.jalbedex.app.mediaread.ui.note

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.compose.button.ScaleButton
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.compose.topappbar.IconType
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.mediaread.R

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun Note(
    note: String?,
    noteSave: LazyData<Unit>,
    onClose:() -> Unit = {},
    onSave: (String) -> Unit = {}
) {
    // Unkeyed remember seeds the state from note only on first composition, so a later change to
    // the note parameter does not replace text the user has already edited.
    val textState = remember { mutableStateOf(note) }
    val controller = LocalSoftwareKeyboardController.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val title = stringResource(id = R.string.MEDIA_READ_note_title)
        JalbeDexTopAppBar(
            modifier = Modifier.fillMaxWidth(),
            title = title,
            type = IconType.Close,
            onNavigationClicked = onClose
        )
        Box(
            Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Reading through the delegate makes this block recompose on each keystroke, so the
            // field shows the latest value.
            val currentTextState by textState
            TextField(
                modifier = Modifier.fillMaxSize(),
                value = currentTextState ?: "",
                onValueChange = { textState.value = it },
                placeholder = {
                    Text(text = stringResource(id = R.string.MEDIA_READ_note_placeholder))
                },
                colors = TextFieldDefaults.textFieldColors(
                    textColor = MaterialTheme.colors.backgroundFirst,
                    backgroundColor = MaterialTheme.colors.background,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                ),
                textStyle = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = archivio
                ),
            )
            // Keyed on controller and onSave so a new onSave from the caller gets a fresh handler;
            // textState is read when clicked, so it needs no key and the latest text is always
            // sent, with null sent as "".
            val onSaveVar = remember(controller,onSave) {{
                controller?.hide()
                onSave(textState.value ?: "")
            }}


            // Declared after the TextField so it draws above it, pinned 20dp in from the
            // bottom-end corner.
            Box(
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(20.dp),
                contentAlignment = Alignment.TopStart
            ) {
                ScaleButton(
                    onClick = onSaveVar
                ) {
                    Text(text = stringResource(id = R.string.MEDIA_READ_note_save))
                }
            }

            // Drawn last so the loading view covers the field and button while saving; every other
            // LazyData case leaves the editor unchanged.
            if (noteSave is LazyData.Loading) {
                Loading(Modifier.fillMaxSize())
            }
        }
    }
}
