/*
 * Replaces skills; the parameter type accepts only loaded data, so callers cannot pass a Loading
 * state here.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.skill.Skill

fun DiscoverState.withSkills(
    skills: LazyData.Data<PagedList<Skill>>,
): DiscoverState {
    return copy(skills = skills)
}
