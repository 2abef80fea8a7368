/*
 * Loads the promoted abstracts for the Discover news list and passes the result through
 * nullToError.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.entity.abstracts.Abstract

suspend fun newsList(model: DiscoverViewModel): List<Abstract> =
    model.getListPromotedAbstractUseCase().nullToError()
