/*
 * Loads skill levels under the network policy, and turns a null result into an empty list.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.entity.skill.Level

suspend fun levelsSkill(model: DiscoverViewModel): List<Level> =
    model.getLevelsSkillUseCase(Policy.Network).orEmpty()
