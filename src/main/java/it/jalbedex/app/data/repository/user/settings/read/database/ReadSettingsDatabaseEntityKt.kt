/*
 * Converts domain read settings into a row with fixed id 0, so each insert replaces the previous
 * row.
 */
@file:JvmName("ReadSettingsDatabaseEntityKt")

package it.jalbedex.app.data.repository.user.settings.read.database

import it.jalbedex.app.entity.settings.read.ReadSettings
import kotlin.math.roundToInt

fun ReadSettings.toDatabaseEntity() = ReadSettingsDatabaseEntity(
    id = 0,
    darkTheme = darkTheme,
    fontSize = fontSize.roundToInt(),
    needReadTutorial = needReadTutorial
)
