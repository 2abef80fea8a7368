/*
 * Replacement for the surveys SDK's MicroColorControlOpacity (the SDK beyond the project's own
 * files is served by no registry), written from its callers: the opacities that the micro theme
 * draws its answer colour at.
 */
package com.talsano.surveys.entities.colors

enum class MicroColorControlOpacity(val opacityValue: Float) {
    AnswerBackground(0.08f),
    Ripple(0.2f),
}
