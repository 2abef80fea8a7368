/*
 * Marks followed skills as Loading until withFollowedSkills stores the loaded list.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.datatype.LazyData

fun DiscoverState.withSkillsFollowedLoading(): DiscoverState {
    return copy(skillsWithFeedback = LazyData.Loading())
}
