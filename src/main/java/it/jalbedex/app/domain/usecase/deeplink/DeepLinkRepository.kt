package it.jalbedex.app.domain.usecase.deeplink

import it.jalbedex.app.entity.deeplink.DeepLink

interface DeepLinkRepository {
    /**
     * The return type is non-null, so every URL must map to some DeepLink.
     */
    fun getDeepLink(url: String): DeepLink
}
