package it.jalbedex.app.freemium.data

import it.jalbedex.app.entity.datatype.LazyData

/** Sets the activation data to unit state. */
internal suspend fun FreemiumOfferState.withUnitData() =
    copy(activation = LazyData.unit())
