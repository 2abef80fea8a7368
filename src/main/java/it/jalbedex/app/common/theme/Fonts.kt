/*
 * Declares two font families, each built from one bundled font resource.
 */
package it.jalbedex.app.common.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import it.jalbedex.app.common.R

val archivio = FontFamily(Font(R.font.archivio))

val loraRegular = FontFamily(Font(R.font.lora_regular))
