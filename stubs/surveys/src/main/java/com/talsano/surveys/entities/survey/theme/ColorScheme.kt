/*
 * Replacement for the surveys SDK's colour schemes and theme types (the SDK beyond the project's
 * own files is served by no registry), written from its callers. A survey's theme gives the
 * scheme; MICRO is the one theme with fragments.
 */
package com.talsano.surveys.entities.survey.theme

import android.graphics.Color
import org.json.JSONObject

interface ColorScheme

data class MicroColorScheme(
    val header: Int,
    val answer: Int,
    val background: Int,
) : ColorScheme {
    constructor(json: JSONObject) : this(
        Color.parseColor(json.optString("header", "#1F2933")),
        Color.parseColor(json.optString("answer", "#2962A8")),
        Color.parseColor(json.optString("background", "#FFFFFF")),
    )
}

enum class ThemeType { MICRO }
