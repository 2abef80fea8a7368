package it.jalbedex.app.domain.usecase.deeplink

import it.jalbedex.app.entity.deeplink.DeepLink

interface DeepLinkRepository {
    /**
     * Null when the URL matches no deep link.
     */
    fun getDeepLink(url: String): DeepLink?
}
