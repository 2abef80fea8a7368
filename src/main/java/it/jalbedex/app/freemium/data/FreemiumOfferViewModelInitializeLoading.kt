package it.jalbedex.app.freemium.data

import it.jalbedex.app.entity.datatype.LazyData

/** Puts the freemium data in loading state while the screen initializes. */
internal suspend fun FreemiumOfferState.withLoadingFreemium(
) = copy(data = LazyData.Loading())
