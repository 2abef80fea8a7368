/*
 * Lists the two icon alignment values for buttons: START and END.
 */
package it.jalbedex.app.common.compose.button

enum class EButtonIconAlignment {
    START,
    END,
}
