/*
 * Reducer that suspends until the user fetch finishes, then stores the user, wrapped in
 * SectionData, as loaded data.
 */
package it.jalbedex.app.section.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.datatype.toData
import kotlinx.coroutines.Deferred

internal class SectionViewModelGetDataUserState(private val deferred: Deferred<User>) {

    suspend operator fun invoke(state: SectionState): SectionState {
        // If the fetch failed, await rethrows its exception here.
        val user = deferred.await()
        return state.copy(data = SectionData(user).toData())
    }
}
