/*
 * Models the suggested-screen intents as a sealed hierarchy, so an exhaustive when over it must
 * handle every subtype. Object subtypes carry no data, while data-class subtypes carry payloads
 * such as a list, a position or an abstract.
 */
package it.syvatro.app.suggested.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.horizontal.HorizontalList

sealed class SuggestedAction {

    data object Close : SuggestedAction()

    data object GetSuggestedSection : SuggestedAction()

    data class OnSearchClicked(
        val textSearched: String? = null
    ) : SuggestedAction()

    data object OpenAiChat : SuggestedAction()

    data object GetFirstPage : SuggestedAction()

    /**
     * The json payload defaults to null, so a list can be opened without it.
     */
    data class OpenHorizontalList(
                                  val horizontalList: HorizontalList,
                                  val json: String? = null
    ) : SuggestedAction()

    data class SetScrollPosition(
        val horizontalList: HorizontalList,
        val position: Int
    ) : SuggestedAction()

    data class OnAbstractClicked(
        val abstract: Abstract
    ) : SuggestedAction()

}
