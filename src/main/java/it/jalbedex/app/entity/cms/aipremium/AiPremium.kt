/*
 * Wraps one flag, canSeeAi; mock returns an instance with it set true.
 */
package it.jalbedex.app.entity.cms.aipremium

data class AiPremium(
    val canSeeAi: Boolean
) {
    companion object {
        fun mock(): AiPremium {
            return AiPremium(canSeeAi = true)
        }
    }
}
