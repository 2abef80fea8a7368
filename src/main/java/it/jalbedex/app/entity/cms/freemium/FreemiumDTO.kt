/*
 * Pairs a done flag with FreemiumData that may be null; mock returns done true with both from and
 * to set.
 */
package it.jalbedex.app.entity.cms.freemium

data class FreemiumDTO(
    val done: Boolean,
    val freemiumData: FreemiumData?
) {
    companion object {
        fun mock(): FreemiumDTO {
            return FreemiumDTO(
                done = true,
                freemiumData = FreemiumData(
                    from = 12345L,
                    to = 67890L
                )
            )
        }
    }
}
