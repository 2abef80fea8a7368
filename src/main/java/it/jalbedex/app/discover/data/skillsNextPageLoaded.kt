/*
 * Stores the loaded skills page as data in a copy of the state.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.skill.Skill

internal fun skillsNextPageLoaded(
    state: DiscoverState,
    skills: PagedList<Skill>
): DiscoverState {
    return with(state) {
        // Here skills is the parameter, which shadows the state's own skills property.
        copy(skills = skills.toData())
    }
}
