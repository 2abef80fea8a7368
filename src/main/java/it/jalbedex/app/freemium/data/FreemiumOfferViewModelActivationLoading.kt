package it.jalbedex.app.freemium.data

import it.jalbedex.app.entity.datatype.LazyData

/** Puts the activation data in loading state before triggering the offer activation. */
internal suspend fun FreemiumOfferState.withLoadingData() =
    copy(activation = LazyData.Loading())
