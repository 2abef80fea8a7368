package it.jalbedex.app.skill.ui

import androidx.compose.ui.tooling.preview.Preview

/**
 * The preview the skill items share: the default device, with a background.
 */
@Preview(showBackground = true)
annotation class DefaultPreview
