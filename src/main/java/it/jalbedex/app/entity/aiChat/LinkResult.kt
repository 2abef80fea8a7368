/*
 * Serializable result that pairs the updated content with its references, split into linked and
 * unlinked lists.
 */
package it.jalbedex.app.entity.aiChat

import kotlinx.serialization.Serializable

@Serializable
data class LinkResult(
    val updatedContent: String,
    val linkedReferences: List<Reference>,
    val unlinkedReferences: List<Reference>
)
